/*
 * Signs the user in, either with a name and password or through ShareSDK authorization with WeChat
 * or Sina Weibo. loginType carries the chosen route ("0", "1" or "2") from the click to the later
 * request, because the authorization result arrives in a separate callback. Password login posts
 * to the login endpoint. A completed authorization posts the platform uid and nickname to the
 * third-party login endpoint. UI reactions to authorization events go through LoginHandler
 * messages 3 to 6. fetchTasks, fetchFollowedExperts and fetchCollections share userParams for the
 * follow-up requests.
 */
package com.brivolio.android.quickask.activity.my;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.baidu.mobstat.StatService;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.my.User;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;

import java.util.HashMap;

/**
 * 登录: 用户名密码, 或微信("1")、新浪微博("2")授权; 成功后取任务、关注和收藏记到本地
 */
public class LoginActivity extends BaseActivity implements PlatformActionListener {

	User currentUser;
	/**
	 * Defaults to "0". authorize overwrites it before the platform call, so onComplete sends the
	 * matching type.
	 */
	String loginType = "0";
	/**
	 * The ShareSDK callbacks below post numbered messages here instead of touching views
	 * themselves.
	 */
	Handler handler = new LoginHandler(this);
	private EditText userNameInput;
	private EditText passwordInput;

	@Override
	protected void initData() {
		setContentView(R.layout.activity_login);
		// The SDK is initialized here, before any platform lookup in authorize.
		ShareSDK.initSDK(context);
		userNameInput = (EditText) findViewById(R.id.user_name);
		passwordInput = (EditText) findViewById(R.id.user_password);
		// All four buttons use the activity as their listener, and onClick dispatches by view id.
		findViewById(R.id.login_button).setOnClickListener(this);
		findViewById(R.id.login_register).setOnClickListener(this);
		findViewById(R.id.r_wechat).setOnClickListener(this);
		findViewById(R.id.r_sina_weibo).setOnClickListener(this);
	}

	@Override
	protected void initListeners() {
		titleText.setText("登录");
	}

	/**
	 * The digest is recomputed from the current preferences on every call rather than cached, so
	 * later requests use whatever user and user_id are stored by then.
	 */
	private String xcode() {
		return AppUtil.md5(AppPrefs.getString(getApplicationContext(), "user", "") + "YOUR_XCODE_SALT"
				+ AppPrefs.getString(getApplicationContext(), "user_id", ""));
	}

	/**
	 * Common body for the follow-up requests: channel, app name, xcode and the stored user_id. A
	 * fresh object is built for every call.
	 */
	private RequestParams userParams() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("xcode", xcode());
		params.addBodyParameter("user_id", AppPrefs.getString(context, "user_id", ""));
		return params;
	}

	public void login() {
		showLoading();
		// Reset to "0" so loginType reflects this route even after an earlier authorization
		// attempt.
		loginType = "0";
		RequestParams params = new RequestParams();
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("xcode", xcode());
		params.addBodyParameter("user_name", userNameInput.getText().toString().trim());
		// The trimmed password is sent as an MD5 digest. Unlike userParams, this body carries
		// user_name instead of user_id.
		params.addBodyParameter("password", AppUtil.md5(passwordInput.getText().toString().trim()));
		httpClient.send(HttpMethod.POST, AppUrls.loginUrl, params, new LoginCallback(this));
	}

	// 任务完成情况
	public void fetchTasks() {
		httpClient.send(HttpMethod.POST, AppUrls.myTasksUrl, userParams(), new LoginTaskCallback(this));
	}

	// 关注的大神
	public void fetchFollowedExperts() {
		httpClient.send(HttpMethod.POST, AppUrls.myFocusedManitoUrl, userParams(), new LoginAttentionCallback(this));
	}

	// 收藏的问题
	public void fetchCollections() {
		httpClient.send(HttpMethod.POST, AppUrls.myCollectionsUrl, userParams(), new LoginCollectionCallback(this));
	}

	/**
	 * The type code is stored before authorize(), because the outcome comes back later through
	 * onComplete, onError or onCancel on this activity.
	 */
	private void authorize(String name, String type) {
		loginType = type;
		Platform platform = ShareSDK.getPlatform(this, name);
		platform.setPlatformActionListener(this);
		platform.authorize();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ui_title_return:
			finish();
			break;
		case R.id.login_button:
			login();
			break;
		case R.id.login_register:
			startActivity(new Intent(context, RegisterActivity.class));
			break;
		case R.id.r_wechat:
			// Type codes: "1" for WeChat and "2" for Sina Weibo.
			authorize(Wechat.NAME, "1");
			break;
		case R.id.r_sina_weibo:
			authorize(SinaWeibo.NAME, "2");
			break;
		default:
			break;
		}
	}

	// 授权完成(可能在后台线程): 用第三方账号登录
	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		// Message 6 is posted before the request is built, so the UI reacts through the handler
		// rather than from this callback's thread.
		handler.sendEmptyMessage(6);
		RequestParams params = new RequestParams();
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("type", loginType);
		// String.valueOf turns a missing id or nickname into the text "null" instead of throwing.
		params.addBodyParameter("third_party_uid", String.valueOf(res.get("id")));
		params.addBodyParameter("nickname", String.valueOf(res.get("nickname")));
		httpClient.send(HttpMethod.POST, AppUrls.thirdPartyLoginUrl, params, new ThirdPartyLoginCallback(this));
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		// The error is matched by its simple class name, so no compile-time reference to the
		// WeChat exception type is needed. A missing WeChat client sends message 3; any other
		// error sends message 4.
		if ("WechatClientNotExistException".equals(t.getClass().getSimpleName())) {
			handler.sendEmptyMessage(3);
		} else {
			handler.sendEmptyMessage(4);
		}
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// Cancellation sends message 5. loginType keeps the last chosen value until the next click
		// sets it.
		handler.sendEmptyMessage(5);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "我的-登录");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "我的-登录");
	}
}
