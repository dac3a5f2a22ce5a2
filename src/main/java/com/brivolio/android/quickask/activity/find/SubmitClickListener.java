/*
 * Validates and sends CommentActivity's comment: text that is not empty is submitted, and an empty
 * box only shows a toast.
 */
package com.brivolio.android.quickask.activity.find;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brivolio.android.quickask.utils.ToastUtil;

class SubmitClickListener implements View.OnClickListener {
	final CommentActivity activity;

	SubmitClickListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The text is not trimmed, so a comment of only spaces still counts as non-empty and is
		// submitted.
		if (!TextUtils.isEmpty(activity.contentEdit.getText().toString())) {
			// 提交时先禁用, 同一条评论不会发两次
			activity.submitButton.setClickable(false);
			// CommentSubmitCallback makes the button clickable again on both success and failure.
			activity.submitComment();
		} else {
			ToastUtil.show(activity.context, "请输入评论", Toast.LENGTH_SHORT);
		}
	}
}
