/*
 * Pairs an error_code string with one AnswersDetailnew result, an answer record with fewer fields
 * than AnswersDetailList's, whose own non-serializable Image1 holds width and height as strings.
 */
package com.brivolio.android.quickask.bean.biggod;

import java.util.ArrayList;
import java.util.List;

public class AnswersDetailListnew {
	 public String error_code;
	 public AnswersDetailnew result;

	    public class AnswersDetailnew {
	        public String id, qid,quick_id,game_id,question_user_id,a_user_id,a_user_img,
	        a_user_nickname,status,right_count,wrong_count,view_count,comment_count,create_time,answer_type,
	        chat_type,has_attachment,question,answer,modify_time,answer_images,q_user_id;
	        public Image1 answer_images_info;
	        
	        /**
	         * Unlike the link and video lists, question_images has no initializer, so it stays
	         * null until assigned, and it holds plain strings rather than image objects.
	         */
	        public List<String> question_images;
	        public List<Link> answer_links = new ArrayList<Link>();
	        public List<Video> answer_videos = new ArrayList<Video>();
			public BigGod managerInfo;
	       

	    }
	    public class Image1 {
	        public String width;
	        public String height;
	    }
}
