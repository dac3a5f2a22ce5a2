/*
 * Serializable description of one video, in which link, title and addr are public while images,
 * ques_id and playCount are private and reached only through their accessors.
 */
package com.brivolio.android.quickask.bean.biggod;

import java.io.Serializable;

public class Video implements Serializable{
	private String images;
	/**
	 * link has no getter or setter, so it is read and written only through the public field; title
	 * and addr are public yet also have accessors.
	 */
	public  String link;
	private  String ques_id;
	public  String title;
	public String addr;
	/**
	 * playCount is held as a string, so any number it represents must be parsed by whoever reads
	 * it.
	 */
	private  String playCount;
	public String getImages() {
		return images;
	}
	public String getQues_id() {
		return ques_id;
	}
	public String getTitle() {
		return title;
	}
	public void setImages(String images) {
		this.images = images;
	}
	public void setQues_id(String ques_id) {
		this.ques_id = ques_id;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getPlayCount() {
		return playCount;
	}
	public void setPlayCount(String playCount) {
		this.playCount = playCount;
	}
	public String getAddr() {
		return addr;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
}
