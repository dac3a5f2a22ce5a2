/*
 * Plays the first of a question's answer_videos through VideoPlayerLauncher with its qid. The
 * preview carrying this listener is visible only when that list is non-empty.
 */
package com.brivolio.android.quickask.adatper.game;

import android.view.View;

import com.brivolio.android.quickask.bean.head2.Question;
import com.brivolio.android.quickask.utils.VideoPlayerLauncher;

class VideoClickListener implements View.OnClickListener {

    final Question question;
    final QuestionAdapter adapter;

    VideoClickListener(QuestionAdapter adapter, Question question) {
        this.adapter = adapter;
        this.question = question;
    }

    public void onClick(View view) {
        new VideoPlayerLauncher(adapter.adapterContext,
                question.answer_videos.get(0),
                question.qid, "0", "").play();
    }
}
