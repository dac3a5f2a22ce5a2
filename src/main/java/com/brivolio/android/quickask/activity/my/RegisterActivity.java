/*
 * Collects a user name, a nickname and a password entered twice, checks them locally and posts a
 * new account to the register endpoint. initData binds the four inputs, and initListeners sets the
 * title and relabels the retry text. A tap on either of two button ids runs register. A failed
 * check shows a toast and stops there. A passing form shows the loading state and hands the server
 * response to a RegisterCallback built with this activity.
 */
package com.brivolio.android.quickask.activity.my;

import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.RequestParams;
import com.baidu.mobstat.StatService;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.my.UserStr;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.ToastUtil;
import com.brivolio.android.quickask.view.EditTextWithDel;

public class RegisterActivity extends BaseActivity{

	UserStr userStr;
	private EditTextWithDel userNameInput;
	private EditTextWithDel nicknameInput;
	private EditTextWithDel passwordInput;
	private EditTextWithDel confirmPasswordInput;
	
	@Override
	protected void initData() {
		setContentView(R.layout.activity_register);
		userNameInput = (EditTextWithDel)findViewById(R.id.user_name);
		nicknameInput = (EditTextWithDel)findViewById(R.id.user_nickname);
		passwordInput = (EditTextWithDel)findViewById(R.id.user_password);
		confirmPasswordInput = (EditTextWithDel)findViewById(R.id.confirm_password);
	}

	@Override
	protected void initListeners() {
		titleText.setText("用户注册");
		retryText.setText("完成");
	}
	
	/**
	 * Shows the success toast and closes the screen. Nothing in this class calls it; its
	 * package-private access lets other classes in this package do so.
	 */
	final void showRegisterSuccess() {
		ToastUtil.show(context, "恭喜你注册成功!", Toast.LENGTH_SHORT);
		finish();
	}
	
	public void register() {
		
		// Binds the same four views that initData binds, reassigning the fields on every submit.
		userNameInput = (EditTextWithDel)findViewById(R.id.user_name);
		nicknameInput = (EditTextWithDel)findViewById(R.id.user_nickname);
		passwordInput = (EditTextWithDel)findViewById(R.id.user_password);
		confirmPasswordInput = (EditTextWithDel)findViewById(R.id.confirm_password);
		
		// Values are trimmed, so input made only of spaces counts as empty, and surrounding spaces
		// never reach the length checks or the hash.
		String userName = userNameInput.getText().toString().trim();
		String nickname = nicknameInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		String confirmPassword = confirmPasswordInput.getText().toString().trim();
		
		// Checks run in this order and only the first failure is shown: empty fields, then user
		// name length 4 to 20, then matching passwords, then password length 6 to 12. Example: the
		// name "abc" with two different passwords reports only the name length.
		if (userName.equals("")||nickname.equals("")||password.equals("")||confirmPassword.equals("")){
			ToastUtil.show(context, "请签写完全部信息在提交", Toast.LENGTH_SHORT);
		}
		else if (userName.length()<4||userName.length()>20){
			ToastUtil.show(context, "用户名称为4-20位", Toast.LENGTH_SHORT);
		}
		else if (!password.equals(confirmPassword)){
			ToastUtil.show(context, "请输入相同密码", Toast.LENGTH_SHORT);
		}
		else if (password.length()<6||password.length()>12){
			ToastUtil.show(context, "密码为6-12位", Toast.LENGTH_SHORT);
		}
		else{
			showLoading();
			// Both password fields are sent as AppUtil.md5 digests; neither plain value is added
			// to the request. The two digests are equal here, because the match was already
			// checked.
			String md5 = AppUtil.md5(password);
			String confirmMd5 = AppUtil.md5(confirmPassword);
			// request signature built from the stored login name and user id
			String strToMd5 = AppPrefs.getString(getApplicationContext(),"user","") + "YOUR_XCODE_SALT" +AppPrefs.getString(getApplicationContext(),"user_id","");
			// xcode comes from the values stored under "user" and "user_id", not from the form
			// fields. Each defaults to an empty string when it was never saved.
			String xcode = AppUtil.md5(strToMd5);
			RequestParams params = new RequestParams();
			params.addBodyParameter("xcode", xcode);
			params.addBodyParameter("channel","3");
			params.addBodyParameter("app_name",AppUrls.appName);
			params.addBodyParameter("user_name", userName);
			params.addBodyParameter("password", md5);
			params.addBodyParameter("nickname", nickname);
			params.addBodyParameter("re_password", confirmMd5);
			// The request goes through the shared httpClient. Its outcome reaches
			// RegisterCallback, which holds this activity.
			httpClient.send(HttpMethod.POST, AppUrls.registerUrl,params,
					new RegisterCallback(this) );
		}
	}

	@Override
	public void onClick(View view) {
		// Both btn_qq_bind and btn_push_task submit the form. The return button closes the screen
		// without sending anything.
		switch (view.getId()) {
		case R.id.ui_title_return:
			finish();
			break;

		case R.id.btn_qq_bind:
			register();
			break;
		case R.id.btn_push_task:
			register();
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// onPageStart here and onPageEnd in onPause use the same page label, so the statistics
		// service can pair the two calls. Change both labels together.
		StatService.onPageStart(this, "我的-注册");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "我的-注册");
	}
}
