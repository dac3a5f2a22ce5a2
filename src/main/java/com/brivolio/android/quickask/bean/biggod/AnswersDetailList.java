/*
 * Holds a response made of an error_code string and one AnswersDetail result describing a single
 * answer with its question, author, counters and attached images, links, videos and audio clips.
 * AnswersDetail and Image1 are non-static inner classes, so each of their instances is tied to an
 * enclosing AnswersDetailList instance.
 */
package com.brivolio.android.quickask.bean.biggod;

import com.brivolio.android.quickask.bean.ImgDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnswersDetailList {
    public String error_code;
    public AnswersDetail result;

    public class AnswersDetail {
        public String id, qid, quick_id, game_id, question_user_id, a_user_id, a_user_img, a_user_nickname,
                answer, answer_type, has_attachment, images, status, comment_count, right_count, wrong_count, view_count,
                is_keep, modify_time, create_time, file_size, question_date, a_date, time, chat_type, q_user_id,
                comment_qid, game_name;
        public Image1 answer_images_info;;
        /**
         * The four list fields start as empty ArrayLists, so a freshly constructed AnswersDetail
         * has no null lists.
         */
        public List<ImgDetail> question_images = new ArrayList<ImgDetail>();
        public String question;
        public String answer_images;
        public BigGod managerInfo;

        public List<Link> answer_links = new ArrayList<Link>();
        public List<Video> answer_videos = new ArrayList<Video>();
        public List<AudioChat> answer_audios = new ArrayList<AudioChat>();
    }

    public class Image1 implements Serializable {
        public String width;
        public String height;
    }
}
