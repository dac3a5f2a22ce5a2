/*
 * Handles the comment send button: a non-empty comment field makes the button unclickable and
 * calls submitComment, while an empty one only shows a short toast.
 */
package com.brivolio.android.quickask.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brivolio.android.quickask.utils.ToastUtil;

class CommentSendClickListener implements View.OnClickListener {
	final CommentActivity activity;

	CommentSendClickListener(CommentActivity commentActivity) {
		this.activity = commentActivity;
	}

	@Override
	public void onClick(View view) {
		if (!TextUtils.isEmpty(this.activity.contentEdit.getText().toString())) {
			// The button is made unclickable before submitting, so a repeated tap cannot submit
			// the same text again.
			activity.sendButton.setClickable(false);
			this.activity.submitComment();
		} else {
			ToastUtil.show(this.activity.context, "请输入评论", Toast.LENGTH_SHORT);
		}
	}
}
