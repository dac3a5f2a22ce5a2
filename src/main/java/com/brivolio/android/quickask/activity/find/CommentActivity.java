/*
 * Comment editor. initViews finds the input, watches the layout for size changes caused by the
 * soft keyboard, and reads the target type and id from the intent. submitComment posts the text
 * together with the user id and a signed xcode to the comment endpoint, and hands the reply to
 * CommentSubmitCallback.
 */
package com.brivolio.android.quickask.activity.find;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.RequestParams;
import com.baidu.mobstat.StatService;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.api.RequestParamsBuilder;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.view.ResizeLayout;

public class CommentActivity extends BaseActivity {


	EditText contentEdit;
	TextView submitButton;

	private String dataType;
	private String questionId;

	@Override
	protected void initViews() {


		setContentView(R.layout.activity_find_comment_write);

		contentEdit = (EditText) findViewById(R.id.content_edit);
		final InputMethodManager itm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		ResizeLayout rl = (ResizeLayout)findViewById(R.id.ldb_layout);
		rl.setOnResizeListener(new KeyboardResizeListener(this, itm));
		// toggleSoftInput flips the keyboard state, so a keyboard that is hidden at this point
		// opens for typing.
		itm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

		submitButton = (TextView) findViewById(R.id.submit_tv);
		dataType = getIntent().getStringExtra("data_type");
		questionId = getIntent().getStringExtra("qid");
	}

	@Override
	protected void initData() {
		submitButton.setOnClickListener(new SubmitClickListener(this));
	}

	protected void submitComment() {
		// data_type must be an integer string, because Integer.parseInt throws on null or
		// non-numeric text. Type 0 is sent as 12, and the field keeps 12 for later submissions
		// from this screen.
		if(Integer.parseInt(dataType)==0){
			dataType = "12";
		}
		RequestParams params = new RequestParamsBuilder().build();
		// If no user id is stored, an empty string is sent.
		String uid = AppPrefs.getString(context, "user_id", "");
		// xcode is the MD5 of the question id, the type and a fixed suffix, concatenated in that
		// order. For qid 5 and data_type 0, it hashes "512" followed by the suffix.
		String xcode = AppUtil.md5(questionId + dataType + "YOUR_XCODE_SALT");
		params.addBodyParameter("uid", uid);
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("xcode", xcode);
		params.addBodyParameter("c", dataType);
		params.addBodyParameter("con", contentEdit.getText().toString());
		params.addBodyParameter("oid", questionId);
		httpClient
				.send(HttpMethod.POST, AppUrls.setCommentUrl,
						params, new CommentSubmitCallback(this));

	}
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this,"活动评论");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this,"活动评论");

	}
}
