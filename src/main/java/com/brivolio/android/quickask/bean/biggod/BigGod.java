/*
 * Serializable profile record for one person, with every attribute stored as a string apart from
 * private_chat_games, a list of Game objects that starts empty. Three of the four constructors
 * fill separate groups of fields: the five-argument one sets name, desc, grade, face and state,
 * the four-argument one sets manito_level, img, mid and nick_name, and the six-argument one adds
 * description and private_chat_status to those four. Any field a constructor does not take stays
 * null.
 */
package com.brivolio.android.quickask.bean.biggod;

import com.brivolio.android.quickask.bean.Game;

import java.io.Serializable;
import java.util.ArrayList;

public class BigGod implements Serializable{

	public String desc;
	public String name;
	public String grade;
	public String face;
	public String state;
	
	public String manito_id;
	public String game_name;
	public String game_id;
	public String level;
	public String img;
	public String mid;
	public String manito_level;
	public String nick_name;
	public String description;
	
	/**
	 * Starts as an empty list, so games can be added to a freshly constructed instance without a
	 * null check.
	 */
	public ArrayList<Game> private_chat_games = new ArrayList<Game>();
	public String is_focused;
	
	public String comment_count;
	public String link;
	
	public String is_display;
	public String private_chat_status;
	public String description2;
   
	
	/**
	 * Leaves every string field null; only private_chat_games gets a value, from its initializer.
	 */
	public BigGod(){
		
	}
	
	/**
	 * Parameter order is name, desc, grade, face, state, which differs from the order the fields
	 * are declared in, so positional callers must follow this signature.
	 */
	public BigGod(String name, String desc, String grade, String face, String state) {
		super();
		this.name = name;
		this.desc = desc;
		this.grade = grade;
		this.face = face;
		this.state = state;
	}

	public BigGod(String manito_level, String img, String mid, String nick_name) {
		super();
		this.manito_level = manito_level;
		this.img = img;
		this.mid = mid;
		this.nick_name = nick_name;
	}
	/**
	 * Takes description first and nick_name last, with private_chat_status between mid and
	 * nick_name.
	 */
	public BigGod(String description, String manito_level, String img, String mid, String private_chat_status, String nick_name) {
		super();
        this.description = description;
		this.manito_level = manito_level;
		this.img = img;
		this.mid = mid;
		this.private_chat_status = private_chat_status;
		this.nick_name = nick_name;
	}
	
	/**
	 * Getters and setters exist for thirteen fields; manito_id, game_name, game_id,
	 * private_chat_games, link, is_display, private_chat_status and description2 are reached only
	 * through their public fields.
	 */
	public String getComment_count() {
		return comment_count;
	}

	public String getDesc() {
		return desc;
	}

	public String getDescription() {
		return description;
	}

	public String getFace() {
		return face;
	}

	public String getGrade() {
		return grade;
	}

	public String getImg() {
		return img;
	}

	public String getIs_focused() {
		return is_focused;
	}

	public String getLevel() {
		return level;
	}

	public String getManito_level() {
		return manito_level;
	}

	public String getMid() {
		return mid;
	}

	public String getName() {
		return name;
	}

	public String getNick_name() {
		return nick_name;
	}

	public String getState() {
		return state;
	}

	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFace(String face) {
		this.face = face;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setIs_focused(String is_focused) {
		this.is_focused = is_focused;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setManito_level(String manito_level) {
		this.manito_level = manito_level;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public void setState(String state) {
		this.state = state;
	}
	

}
