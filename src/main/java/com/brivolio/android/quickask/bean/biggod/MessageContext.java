/*
 * Serializable record for one chat message about an answer, carrying ids, author and game fields,
 * answer text and images, and four lists of links, videos, audio clips and Question objects that
 * each start empty. Every field is public, and most also have a plain getter and setter. msgType
 * defaults to the string "0" and automatic to 0, while every other string field starts null and
 * managerInfo and answer_images_info start null as well.
 */
package com.brivolio.android.quickask.bean.biggod;

import com.brivolio.android.quickask.bean.Question;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageContext implements Serializable {
	public String comment_qid;
	public String status;
	public String level;
	public String ask_answer_again;
	public String queue;
	public String countdown;
	public String qid;
	public String a_date;
	public String right_count;
	public String comment_count;
	public String id;
	public String game_id;
	public String portrait;
	public String nick_name;
	public String type;
	public String a_user_id;
	public String answer;
	public String gameName;
	public String q_uid;
	public String file_size;
	public String a_images;
	public String photo;
	/**
	 * Reuses the width and height holder nested in AnswersDetailList rather than declaring its
	 * own.
	 */
	public AnswersDetailList.Image1 answer_images_info;
	
	public String answer_images;
	/**
	 * Each of the four lists begins as an empty ArrayList, but its setter replaces the list
	 * reference itself, so a list passed in is shared with the caller rather than copied, and
	 * passing null leaves the field null.
	 */
	public List<Link> answer_links = new ArrayList<Link>();
	public List<Video> answer_videos = new ArrayList<Video>();
	public List<AudioChat> answer_audios = new ArrayList<AudioChat>();
	public List<Question> questions = new ArrayList<Question>();
	public String sendStatus;
	/**
	 * Defaults to "0" rather than null, so getMsgType returns "0" on a freshly built message until
	 * setMsgType replaces it.
	 */
	public String msgType = "0";
	public BigGod managerInfo;
	/**
	 * A primitive int, so it reads 0 when never set, unlike the string fields, which read null.
	 */
	public int automatic;
	

	/**
	 * comment_qid, queue, countdown, right_count, comment_count, file_size, photo,
	 * answer_images_info and managerInfo have no accessors and are used only through their public
	 * fields.
	 */
	public String getA_date() {
		return a_date;
	}

	public String getA_images() {
		return a_images;
	}

	public String getA_user_id() {
		return a_user_id;
	}

	public String getAnswer() {
		return answer;
	}

	/**
	 * Returns the stored list itself, so changes made through the result alter this message's
	 * list; the other list getters behave the same way.
	 */
	public List<AudioChat> getAnswer_audios() {
		return answer_audios;
	}

	public String getAnswer_images() {
		return answer_images;
	}

	public List<Link> getAnswer_links() {
		return answer_links;
	}

	public List<Video> getAnswer_videos() {
		return answer_videos;
	}

	public String getAsk_answer_again() {
		return ask_answer_again;
	}

	public int getAutomatic() {
		return automatic;
	}
	
    public String getGameName() {
		return gameName;
	}

	public String getGame_id() {
		return game_id;
	}

	public String getId() {
		return id;
	}

	public String getLevel() {
		return level;
	}

	public String getMsgType() {
		return msgType;
	}

	public String getNick_name() {
		return nick_name;
	}

	public String getPortrait() {
		return portrait;
	}

	public String getQ_uid() {
		return q_uid;
	}

	public String getQid() {
		return qid;
	}

	public List<Question> getQuestions() {
		return questions;
	}

	public String getSendStatus() {
		return sendStatus;
	}

	public String getStatus() {
		return status;
	}
	
	public String getType() {
		return type;
	}

	public void setA_date(String a_date) {
		this.a_date = a_date;
	}

	public void setA_images(String a_images) {
		this.a_images = a_images;
	}

	public void setA_user_id(String a_user_id) {
		this.a_user_id = a_user_id;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setAnswer_audios(List<AudioChat> answer_audios) {
		this.answer_audios = answer_audios;
	}

	public void setAnswer_images(String answer_images) {
		this.answer_images = answer_images;
	}

	public void setAnswer_links(List<Link> answer_links) {
		this.answer_links = answer_links;
	}

	public void setAnswer_videos(List<Video> answer_videos) {
		this.answer_videos = answer_videos;
	}

	public void setAsk_answer_again(String ask_answer_again) {
		this.ask_answer_again = ask_answer_again;
	}

	public void setAutomatic(int automatic) {
		this.automatic = automatic;
	}
	
	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setGame_id(String game_id) {
		this.game_id = game_id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public void setQ_uid(String q_uid) {
		this.q_uid = q_uid;
	}

	public void setQid(String qid) {
		this.qid = qid;
	}

	public void setQuestions(List<Question> questions) {
		this.questions = questions;
	}

	public void setSendStatus(String sendStatus) {
		this.sendStatus = sendStatus;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}
	
	public void setType(String type) {
		this.type = type;
	}
}
