/*
 * Opens ImageDetailActivity to show an answer's image when the attached view is clicked.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.content.Intent;
import android.view.View;

import com.brivolio.android.quickask.activity.common.ImageDetailActivity;
import com.brivolio.android.quickask.bean.biggod.AnswersDetailListnew;

class ImageClickListener implements View.OnClickListener {
	
	final BgQuestionDetailActivity activity;
	final AnswersDetailListnew.AnswersDetailnew detail;

	ImageClickListener(BgQuestionDetailActivity bgQuestionDetailActivity, AnswersDetailListnew.AnswersDetailnew answersDetail) {
		this.activity = bgQuestionDetailActivity;
		this.detail = answersDetail;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity,
				ImageDetailActivity.class);
		// Reads answer_images from the detail object given at construction, not from the
		// activity's answerImages field, and passes it as the "url" extra.
		i.putExtra("url", detail.answer_images);
		activity.startActivity(i);
	}

}
