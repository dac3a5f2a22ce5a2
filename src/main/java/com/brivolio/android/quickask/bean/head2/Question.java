/*
 * Describes one question and its answer as public fields, mostly strings, plus a list of Video
 * answers.
 */
package com.brivolio.android.quickask.bean.head2;

import com.brivolio.android.quickask.bean.biggod.Video;

import java.util.ArrayList;

public class Question {
	public String game_name;
	public String game_id;
	public String qid;
	public String user_name;
	public String recomm_time;
	public String data_type;
	public String question;
	public String answer_images;
	public String answer;

	public String manito_img;
	public String manito_type;
	// 等级图标
	public String manito_level;
	/**
	 * 视频问题多个答案
	 */
	public ArrayList<Video> answer_videos;
	/**
	 * view_count is a string, so any numeric use needs parsing first.
	 */
	public String view_count;
	public String a_user_id;
	// 截图视频问题缩略图
	public String videoimages;
	public String manito_name;
}
