package com.brivolio.android.quickask.bean.biggod;

import com.brivolio.android.quickask.bean.Question;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is Serializable, and so is its inner class CollageQuestion, so a non-null
 * result is serialized along with it.
 */
public class CollageQuestionInfo implements Serializable{
	
	public String error_code;
	public CollageQuestion result;

    public class CollageQuestion implements Serializable {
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
