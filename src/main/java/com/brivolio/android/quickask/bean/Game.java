/*
 * Game record filled from server responses, mostly as string fields, plus a selection flag and two
 * theme lists held on the client. Games are ordered by the py field, so sorting a list of games
 * orders it by that pinyin text.
 */
package com.brivolio.android.quickask.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 游戏 (大神私聊游戏随 BigGod 一起序列化, 所以可序列化; 游戏列表按拼音排序)
 */
public class Game implements Serializable, Comparable<Game> {
	public String id;
	public String game_id;
	public String name;
	public String images;
	public String top_class_id;
	public String question_count;
	public String background_img;
	public String is_add;
	public String is_display;
	public String private_chat_status;
	public String count;
	public String flag;
	// 名字的拼音, 列表按它分组
	public String py;
	public boolean isChoose;
	// 推荐的热点和已添加的热点
	public ArrayList<RecommTheme> recommThemes;
	public ArrayList<RecommTheme> addrecommThemes;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPy() {
		return py;
	}

	public void setPy(String py) {
		this.py = py;
	}

	public boolean getIsChoose() {
		return isChoose;
	}

	public void setIsChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}

	public ArrayList<RecommTheme> getRecommThemes() {
		return recommThemes;
	}

	public void setRecommThemes(ArrayList<RecommTheme> recommThemes) {
		this.recommThemes = recommThemes;
	}

	public ArrayList<RecommTheme> getAddrecommThemes() {
		return addrecommThemes;
	}

	public void setAddrecommThemes(ArrayList<RecommTheme> addrecommThemes) {
		this.addrecommThemes = addrecommThemes;
	}

	// 按拼音排序
	@Override
	public int compareTo(Game another) {
		// String.compareTo compares char values, so uppercase sorts before lowercase; for example,
		// "Z" comes before "a". py must be set on both games before sorting.
		return py.compareTo(another.py);
	}
}
