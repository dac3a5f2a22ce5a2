/*
 * Changes the password. The user enters the old password and a new one twice. Checks run in order:
 * first an empty old or new password, then a mismatch with the confirmation, and only then the
 * request. Only the request path shows loading. Both passwords are posted as MD5 digests together
 * with user_id and xcode, and ChangePasswordCallback handles the reply.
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
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.utils.ToastUtil;

/**
 * 修改密码: 旧密码和新密码(两次相同)都以md5发送
 */
public class ChangePasswordActivity extends BaseActivity {

	private EditText oldPasswordInput;
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;

	@Override
	protected void initData() {
		setContentView(R.layout.activity_change_password);
		oldPasswordInput = (EditText) findViewById(R.id.old_password);
		newPasswordInput = (EditText) findViewById(R.id.user_password);
		confirmPasswordInput = (EditText) findViewById(R.id.confirm_password);
	}

	@Override
	protected void initListeners() {
		titleText.setText("修改密码");
		retryText.setText("完成");
		retryText.setOnClickListener(new ChangePasswordClickListener(this));
	}

	public void submit() {
		String oldPassword = oldPasswordInput.getText().toString().trim();
		String password = newPasswordInput.getText().toString().trim();
		// All fields are trimmed before comparison, so "abc " and "abc" count as the same
		// password. The confirmation is only compared once both other fields are non-empty.
		if (oldPassword.equals("") || password.equals("")) {
			ToastUtil.show(context, "请签写完全部信息在提交", Toast.LENGTH_SHORT);
		} else if (!password.equals(confirmPasswordInput.getText().toString().trim())) {
			ToastUtil.show(context, "请输入相同密码", Toast.LENGTH_SHORT);
		} else {
			// Loading appears only after validation passes, so the toast paths leave the screen
			// interactive.
			showLoading();
			String xcode = AppUtil.md5(AppPrefs.getString(getApplicationContext(), "user", "") + "YOUR_XCODE_SALT"
					+ AppPrefs.getString(getApplicationContext(), "user_id", ""));
			RequestParams params = new RequestParams();
			params.addBodyParameter("app_name", AppUrls.appName);
			params.addBodyParameter("channel", "3");
			params.addBodyParameter("xcode", xcode);
			params.addBodyParameter("user_id", AppPrefs.getString(context, "user_id", ""));
			// The trimmed texts are hashed before sending, so this request carries digests, never
			// the typed characters.
			params.addBodyParameter("old_password", AppUtil.md5(oldPassword));
			params.addBodyParameter("new_password", AppUtil.md5(password));
			httpClient.send(HttpMethod.POST, AppUrls.modifyPasswordUrl, params,
					new ChangePasswordCallback(this));
		}
	}
}
