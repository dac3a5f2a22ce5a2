/*
 * Handles the logout reply for MyDataActivity. On code "0" it resets the saved session in
 * AppPrefs: isLogin to false, user_id to "0", and qq and userNickname to empty. It then calls
 * activity.logout(). Other codes and network failures only show a toast.
 */
package com.brivolio.android.quickask.activity.my;

import android.widget.Toast;

import com.brivolio.android.quickask.bean.my.User;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

class LogoutCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
	private User user;
	final MyDataActivity activity;

	LogoutCallback(MyDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException e, String s) {
		ToastUtil.show(activity.context, "联网失败,请重试!", Toast.LENGTH_SHORT);
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
		user = JsonUtils.fromJson(responseInfo.result, User.class);
		if (user.error_code.equals("0")) {
			ToastUtil.show(activity.context, "退出成功!", Toast.LENGTH_SHORT);
			// The prefs are written before activity.logout() runs, so any code that logout
			// triggers reads the signed-out values.
			AppPrefs.putBoolean2(activity.context, "isLogin", false);
			AppPrefs.putString2(activity.context, "user_id", "0");
			AppPrefs.putString2(activity.context, "qq", "");
			AppPrefs.putString2(activity.context, "userNickname", "");
			activity.logout();
		} else {
			ToastUtil.show(activity.context, "修改异常!", Toast.LENGTH_SHORT);
		}
	}
}
