package com.brivolio.android.quickask.bean.biggod;

import com.brivolio.android.quickask.bean.Question;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is Serializable, but its inner class CollageQuestion is not. Serializing a non-null
 * result fails unless CollageQuestion is made serializable too.
 */
public class CollageQuestionInfo implements Serializable{
	
	public String error_code;
	public CollageQuestion result;

    public class CollageQuestion {
        public String id,qid,game_id,a_user_id,answer,question;
        public String images;
        /**
         * Reuses the Image1 type nested in AnswersDetailList.
         */
        public AnswersDetailList.Image1 answer_images_info;
        public List<Link> answer_links = new ArrayList<Link>();
		public List<Video> answer_videos = new ArrayList<Video>();
		public List<AudioChat> answer_audios = new ArrayList<AudioChat>();
		public List<Question> questions = new ArrayList<Question>();
    }

}
