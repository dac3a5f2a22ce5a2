/*
 * Serializable description of one audio clip, with public fields plus getters and setters for
 * link, ques_id, title and audio_time.
 */
package com.brivolio.android.quickask.bean.biggod;

import java.io.Serializable;

public class AudioChat implements Serializable{
	public  String link;
	public  String ques_id;
	public  String title;
	/* 录音时长 */
	public String audio_time;
	/**
	 * file_size has no getter or setter, so callers read and write the public field directly.
	 */
	public String file_size;
	public String getAudio_time() {
		return audio_time;
	}
	public String getLink() {
		return link;
	}
	public String getQues_id() {
		return ques_id;
	}
	public String getTitle() {
		return title;
	}
	public void setAudio_time(String audio_time) {
		this.audio_time = audio_time;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public void setQues_id(String ques_id) {
		this.ques_id = ques_id;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
