/*
 * Handles the result of posting a comment from CommentActivity. Both outcomes make the send button
 * clickable again. On success it builds a Comment locally, hands it back to the caller through the
 * activity result and finishes.
 */
package com.brivolio.android.quickask.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.bean.find.Comment;
import com.brivolio.android.quickask.utils.JsonUtils;

class CommentPostCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

	final CommentActivity activity;

	CommentPostCallback(CommentActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ShowToast")
	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		activity.sendButton.setClickable(true);
		Toast.makeText(activity.context, "评论失败", Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {

		Common common = JsonUtils.fromJson(response.result, Common.class);
		activity.sendButton.setClickable(true);
		if ("0".equals(common.error_code)) {
			Toast.makeText(activity.context, "评论成功", Toast.LENGTH_SHORT).show();
			Comment comment = new Comment();
			// The content must be read from the edit box before the box is cleared below. Swapping
			// these steps would return an empty comment.
			comment.con = activity.contentEdit.getText().toString();
			// The author and time are fixed local labels, not values taken from the server
			// response.
			comment.uname = "我";
			comment.time = "刚刚";
			activity.contentEdit.setText("");

			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.contentEdit.getWindowToken(),
					0);

			// The result reuses the intent that started the activity, with result code 102 and the
			// comment under the "comment" key. A non-zero error_code leaves the screen open with
			// the text kept.
			Intent intent = activity.getIntent();
			intent.putExtra("comment", comment);
			activity.setResult(102, intent);
			activity.finish();

		}

	}

}
