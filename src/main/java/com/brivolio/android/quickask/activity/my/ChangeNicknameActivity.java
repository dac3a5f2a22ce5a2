/*
 * Lets the user edit their nickname and send it to the modify-nickname endpoint. initData binds
 * the views. initListeners sets the title, turns the right title text into a save button, wires
 * the clear button, and adds a text watcher. The watcher is added before the stored userNickname
 * is filled in, so the prefill also passes through it. submit validates the input, shows loading
 * and posts the request; NicknameUpdateCallback receives the reply along with the nickname that
 * was sent.
 */
package com.brivolio.android.quickask.activity.my;

import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.utils.ToastUtil;

/**
 * 修改昵称, 最多20个字
 */
public class ChangeNicknameActivity extends BaseActivity {

	EditText nicknameInput;
	TextView countView;

	@Override
	protected void initData() {
		setContentView(R.layout.activity_change_nickname);
		nicknameInput = (EditText) findViewById(R.id.nickname_input);
		countView = (TextView) findViewById(R.id.nickname_count);
	}

	@Override
	protected void initListeners() {
		titleText.setText("修改昵称");
		retryText.setText("保存");
		retryText.setOnClickListener(new NicknameClickListener(this));
		findViewById(R.id.nickname_clear).setOnClickListener(new ClearNicknameListener(this));
		nicknameInput.addTextChangedListener(new NicknameTextWatcher(this));
		nicknameInput.setText(AppPrefs.getString(context, "userNickname", ""));
	}

	public void submit() {
		// The input is trimmed, so text made only of spaces counts as empty. It is rejected with a
		// toast before any request is sent.
		String nickname = nicknameInput.getText().toString().trim();
		if (nickname.equals("")) {
			ToastUtil.show(context, "昵称不能为空", Toast.LENGTH_SHORT);
			return;
		}
		showLoading();
		// xcode is an MD5 digest over the stored user, a fixed string and the stored user_id. The
		// same construction appears in the other account screens.
		String xcode = AppUtil.md5(AppPrefs.getString(getApplicationContext(), "user", "") + "YOUR_XCODE_SALT"
				+ AppPrefs.getString(getApplicationContext(), "user_id", ""));
		RequestParams params = new RequestParams();
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("xcode", xcode);
		params.addBodyParameter("user_id", AppPrefs.getString(context, "user_id", ""));
		params.addBodyParameter("nickname", nickname);
		// The nickname is passed to the callback so the reply can be matched to the exact value
		// that was submitted.
		httpClient.send(HttpMethod.POST, AppUrls.modifyNicknameUrl, params,
				new NicknameUpdateCallback(this, nickname));
	}
}
