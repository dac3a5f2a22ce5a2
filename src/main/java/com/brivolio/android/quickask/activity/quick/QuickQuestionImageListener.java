/*
 * Opens ImageDetailActivity from the quick question detail screen when an answer image is tapped.
 * The message's answer image string goes under the "url" extra. The activity and the message are
 * fixed at construction.
 */
package com.brivolio.android.quickask.activity.quick;

import android.content.Intent;
import android.view.View;

import com.brivolio.android.quickask.activity.common.ImageDetailActivity;
import com.brivolio.android.quickask.bean.biggod.MessageContext;

class QuickQuestionImageListener implements View.OnClickListener {
	final MessageContext message;
	final QuickQuestionDetailActivity activity;

	QuickQuestionImageListener(QuickQuestionDetailActivity detailActivity, MessageContext messageContext) {
		activity = detailActivity;
		message = messageContext;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ImageDetailActivity.class);
		intent.putExtra("url", message.getAnswer_images());
		activity.startActivity(intent);
	}
}
