/*
 * Screen for reporting a mistake on an item. FindErrorCheckListener watches the reason group, and
 * ErrorSubmitListener handles the submit button. clearReasonInput empties and locks the text
 * field. submit posts the user id, the qid and data_type extras and selectedReason with channel 3;
 * FindErrorCallback handles the reply.
 */
package com.brivolio.android.quickask.activity.common;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * 纠错:选一个原因或者自己填写,提交给 setMistakeUrl。extras: qid, data_type。
 */
public class FindErrorActivity extends BaseActivity {

	EditText contentInput;
	RadioButton firstRadio, secondRadio, thirdRadio;
	/** 选中的原因;没选时提交填写的内容 */
	String selectedReason = "";

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_find_error);
		titleText.setText("纠错");
		contentInput = (EditText) findViewById(R.id.error_content);
		firstRadio = (RadioButton) findViewById(R.id.error_reason_1);
		secondRadio = (RadioButton) findViewById(R.id.error_reason_2);
		thirdRadio = (RadioButton) findViewById(R.id.error_reason_3);
		((RadioGroup) findViewById(R.id.error_reasons)).setOnCheckedChangeListener(new FindErrorCheckListener(this));
		findViewById(R.id.submit_button).setOnClickListener(new ErrorSubmitListener(this));
	}

	/** 选了预设的原因:清空并停用填写框 */
	void clearReasonInput() {
		contentInput.setText("");
		// setFocusable(false) stops further typing, and nothing in this class makes the field
		// focusable again.
		contentInput.setFocusable(false);
	}

	void submit() {
		// The loading view is shown before the request goes out.
		showLoading();
		RequestParams params = new RequestParams();
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("user_id", AppPrefs.getString(context, "user_id", ""));
		// qid and data_type come straight from the intent, as DetailsBaseActivity puts them.
		params.addBodyParameter("qid", getIntent().getStringExtra("qid"));
		params.addBodyParameter("data_type", getIntent().getStringExtra("data_type"));
		// Only selectedReason is sent; this class never reads the text field, so typed text
		// reaches the server only if a listener copies it into selectedReason.
		params.addBodyParameter("content", selectedReason);
		httpClient.send(HttpMethod.POST, AppUrls.setMistakeUrl, params, new FindErrorCallback(this));
	}
}
