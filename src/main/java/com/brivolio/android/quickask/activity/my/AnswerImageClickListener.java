/*
 * Click listener bound to one answer that opens the image viewer, passing that answer's
 * answer_images value as the url extra.
 */
package com.brivolio.android.quickask.activity.my;

import android.content.Intent;
import android.view.View;

import com.brivolio.android.quickask.activity.common.ImageDetailActivity;
import com.brivolio.android.quickask.bean.biggod.AnswersDetailList;

class AnswerImageClickListener implements View.OnClickListener {
	final MyQuestionDetailActivity activity;
	final AnswersDetailList.AnswersDetail answer;

	AnswerImageClickListener(MyQuestionDetailActivity activity, AnswersDetailList.AnswersDetail answer) {
		this.activity = activity;
		this.answer = answer;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ImageDetailActivity.class);
		// The viewer takes the image location from the "url" extra; ImageItemClickListener uses
		// the same key for question images.
		intent.putExtra("url", answer.answer_images);
		activity.startActivity(intent);
	}
}
