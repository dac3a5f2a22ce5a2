/*
 * Watched-video record with private fields. Only id has a getter; the other fields can be set but
 * not read back from outside.
 */
package com.brivolio.android.quickask.bean.my;

/**
 * 看过的视频, 存在本地数据库里 (id 为主键, times 为最后观看的毫秒时间)
 */
public class HistoryVideo {
	private String id;
	private String name;
	private String addr;
	private String stat;
	/**
	 * Held as a long so that a millisecond count fits; an int would overflow.
	 */
	private long times;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setStat(String stat) {
		this.stat = stat;
	}

	public void setTimes(long times) {
		this.times = times;
	}
}
