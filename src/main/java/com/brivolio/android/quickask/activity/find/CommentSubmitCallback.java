/*
 * Handles the server reply to a posted comment. On error_code "0" it builds a local Comment from
 * the typed text and passes it back as result 102 under the extra "comment". It then clears the
 * input, hides the keyboard and finishes. Any other code re-enables the button and leaves the page
 * as it was, with no message.
 */
package com.brivolio.android.quickask.activity.find;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.bean.find.Comment;
import com.brivolio.android.quickask.utils.JsonUtils;

/**
 * 评论提交的返回: 成功时把新评论作为结果 (102, "comment") 交回打开它的页面并关闭。
 */
class CommentSubmitCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
	final CommentActivity activity;

	CommentSubmitCallback(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		// SubmitClickListener disables the button before sending, so both outcomes must make it
		// clickable again.
		activity.submitButton.setClickable(true);
		Toast.makeText(activity.context, "评论失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
		Common common = JsonUtils.fromJson(response.result, Common.class);
		activity.submitButton.setClickable(true);
		if ("0".equals(common.error_code)) {
			Toast.makeText(activity.context, "评论成功", Toast.LENGTH_SHORT).show();
			Comment comment = new Comment();
			// The text is read here, before the input is cleared two lines later; reversing the
			// order would send back an empty comment.
			comment.con = activity.contentEdit.getText().toString();
			// The uname and time fields are display values for the new row. The server's own
			// record of the comment is not read back.
			comment.uname = "我";
			comment.time = "刚刚";
			activity.contentEdit.setText("");
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.contentEdit.getWindowToken(), 0);
			// Reuses the intent that started this activity as the result data, so its original
			// extras travel back alongside the comment.
			Intent intent = activity.getIntent();
			intent.putExtra("comment", comment);
			activity.setResult(102, intent);
			activity.finish();
		}
	}
}
