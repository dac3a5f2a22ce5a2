/*
 * Screen for writing a comment on a question. initData inflates the comment layout, hooks keyboard
 * resize events, opens the soft keyboard and reads the item id and type from the launching intent.
 * initListeners relies on sendButton having been assigned in initData. submitComment posts the
 * text as a signed form request, and CommentPostCallback handles the reply.
 */
package com.brivolio.android.quickask.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.utils.ResizeLayout;

public class CommentActivity extends BaseActivity {
	private String dataType;
	private String questionId;
	EditText contentEdit;
	TextView sendButton;

	@Override
	protected void initData() {
		setContentView(R.layout.activity_comment);
		contentEdit = (EditText) findViewById(R.id.comment_edit);
		InputMethodManager imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
		ResizeLayout resizelayout = (ResizeLayout) findViewById(R.id.resizeLayout);
		resizelayout.setOnResizeListener(new CommentKeyboardListener(
				CommentActivity.this, imm));
		// Toggles the soft keyboard, so it opens if it is hidden when the screen appears.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		sendButton = (TextView) findViewById(R.id.btn_commentsend);
		dataType = getIntent().getStringExtra("data_type");
		questionId = getIntent().getStringExtra("qid");
	}

	@Override
	protected void initListeners() {
		sendButton.setOnClickListener(new CommentSendClickListener(this));
	}

	protected void submitComment() {
		// parseInt throws on a null or non-numeric data_type extra; type "0" is sent as "12".
		if (Integer.parseInt(dataType) == 0) {
			dataType = "12";
		}
		String uid = AppPrefs.getString(context,
				"user_id", "");
		// request signature: md5 of question id, data type and salt
		String xcode = AppUtil.md5(questionId + dataType
				+ "XCODE_SALT_PLACEHOLDER");
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", uid);
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("xcode", xcode);
		params.addBodyParameter("c", dataType);
		// The text is sent as typed, with no check for empty content.
		params.addBodyParameter("con", contentEdit.getText().toString());
		params.addBodyParameter("oid", questionId);
		httpClient.send(HttpMethod.POST, AppUrls.setCommentUrl,
				params, new CommentPostCallback(CommentActivity.this));

	}
}
