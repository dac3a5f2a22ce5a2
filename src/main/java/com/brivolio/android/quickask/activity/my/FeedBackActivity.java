/*
 * Sends user feedback. initListeners turns the right title text into a send button wired to
 * FeedBackClickListener. submit rejects empty content; otherwise it shows loading and posts the
 * content, the contact and the stored user_id to the feedback endpoint. The reply goes to
 * FeedBackCallback.
 */
package com.brivolio.android.quickask.activity.my;

import android.widget.EditText;
import android.widget.Toast;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.ToastUtil;

/**
 * 意见反馈: 内容和联系方式
 */
public class FeedBackActivity extends BaseActivity {

	EditText contentInput;
	EditText contactInput;

	@Override
	protected void initData() {
		setContentView(R.layout.activity_feedback);
		contentInput = (EditText) findViewById(R.id.feedback_content);
		contactInput = (EditText) findViewById(R.id.feedback_contact);
	}

	@Override
	protected void initListeners() {
		titleText.setText("意见反馈");
		retryText.setText("发送");
		retryText.setOnClickListener(new FeedBackClickListener(this));
	}

	public void submit() {
		String content = contentInput.getText().toString().trim();
		// Only the content is required. The contact is sent trimmed even when it is empty, and a
		// missing user_id is sent as the empty default.
		if (content.equals("")) {
			ToastUtil.show(context, "请输入反馈内容", Toast.LENGTH_SHORT);
			return;
		}
		showLoading();
		RequestParams params = new RequestParams();
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("user_id", AppPrefs.getString(context, "user_id", ""));
		params.addBodyParameter("content", content);
		params.addBodyParameter("contact", contactInput.getText().toString().trim());
		httpClient.send(HttpMethod.POST, AppUrls.feedbackProblemUrl, params, new FeedBackCallback(this));
	}
}
