/*
 * Plain data holder whose public fields carry one message's answer, question, user, state and
 * count values, all as strings.
 */
package com.brivolio.android.quickask.bean.message;

/**
 * 消息Bean
 *
 */
public class Message {
	public String answer_id;
	public String photo;
	public String nickname;
	public String question_content;
	public String question_answer;
	public String modify_state;
	public String status;
	public String question_id;
	public String praise_num;
	public String user_id;
	public String attestation_state;
	public String event_id;
}
