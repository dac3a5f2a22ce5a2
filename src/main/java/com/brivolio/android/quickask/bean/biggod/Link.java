/*
 * Serializable link entry whose link, ques_id and title fields are package-private, so code
 * outside this package reaches them only through the getters and setters.
 */
package com.brivolio.android.quickask.bean.biggod;

import java.io.Serializable;

public class Link implements Serializable{

	String link;

	String ques_id;

	String title;

	public String getLink() {
		return link;
	}

	public String getQues_id() {
		return ques_id;
	}

	public String getTitle() {
		return title;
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
