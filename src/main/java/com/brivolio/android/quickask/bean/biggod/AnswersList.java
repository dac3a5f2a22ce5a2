/*
 * Wraps an error_code string and a list of Answers records, each carrying answer and question
 * text, counts and game fields, with link and video lists that start out empty rather than null.
 */
package com.brivolio.android.quickask.bean.biggod;

import java.util.ArrayList;
import java.util.List;

public class AnswersList {

	public String error_code;
	public ArrayList<Answers> result;

	public class Answers {

		public String id, desc, right_count, view_count,
				question,answer, theme, time,create_time, game,game_id, title, look, favour, qid;
		public String answer_images;

		public List<Link> answer_links = new ArrayList<Link>();
		public List<Video> answer_videos = new ArrayList<Video>();
	}
}
