/*
 * Theme record with string fields from the server, plus a selection flag held on the client.
 */
package com.brivolio.android.quickask.bean;

/**
 * 热点 (主题). count 是文本形式的整数; is_add "0" 未添加, "1" 已添加.
 */
public class RecommTheme {
	public String id;
	public String name;
	public String count;
	public String flag;
	public String is_add;
	public String type;
	public String desc;
	public boolean isChoose;

	public RecommTheme() {
	}

	/**
	 * 由用户关注项 (user_favor) 生成, ids 作为 id; 它没有 type, 取普通的 "0"
	 */
	public RecommTheme(String count, String flag, String ids, String name) {
		this.count = count;
		this.flag = flag;
		this.id = ids;
		this.name = name;
		this.type = "0";
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setIs_add(String is_add) {
		this.is_add = is_add;
	}

	public boolean isChoose() {
		return isChoose;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}
}
