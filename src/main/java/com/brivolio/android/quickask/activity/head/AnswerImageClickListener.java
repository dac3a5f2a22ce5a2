/*
 * Opens the full-screen image viewer for one answer, holding the question detail activity and the
 * answer it was built for.
 */
package com.brivolio.android.quickask.activity.head;

import android.content.Intent;
import android.view.View;

import com.brivolio.android.quickask.activity.common.ImageDetailActivity;
import com.brivolio.android.quickask.bean.biggod.AnswersDetailList;

//查看答案图片时的点击事件
class AnswerImageClickListener implements View.OnClickListener {
    private final QuestionDetailActivity activity;
    private final AnswersDetailList.AnswersDetail detail;

    AnswerImageClickListener(QuestionDetailActivity activity, AnswersDetailList.AnswersDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ImageDetailActivity.class);
        // The answer's answer_images value goes into the "url" extra that the image detail screen
        // receives.
        intent.putExtra("url", detail.answer_images);
        activity.startActivity(intent);
    }
}
