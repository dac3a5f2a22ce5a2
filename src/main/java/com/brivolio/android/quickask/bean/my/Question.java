/*
 * One of the user's questions as listed, with status held as text. It has getters for nick name,
 * question, time and status, and a setter so the status can be changed locally.
 */
package com.brivolio.android.quickask.bean.my;

/**
 * 我的提问. status: "0" 待解决, "1" 已解决, "2" 已答复 (打开后本地改为 "1")
 */
public class Question {
	public String id;
	public String game_id;
	public String game_name;
	public String question;
	public String status;
	public String a_user_img;
	public String nick_name;
	public String time;

	public String getNick_name() {
		return nick_name;
	}

	public String getQuestion() {
		return question;
	}

	public String getTime() {
		return time;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
