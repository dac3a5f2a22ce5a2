package com.brivolio.android.quickask;

import android.annotation.SuppressLint;
import android.os.Environment;

import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.utils.JsonUtils;

/**
 * Handles the user-info request: on success stores the result, on failure or a nonzero error code
 * requests again 2 seconds later, on the main thread's handler.
 */
class UserInfoCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> implements Runnable {
	final MyApplication app;
	UserInfoCallback(MyApplication app) {
		this.app=app;
	}
	@SuppressLint("ShowToast")
	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException e, String s) {
		// Each failure requests again 2 seconds later (run), while retryCount is below 100.
		if (app.retryCount<100) {
			app.handler.postDelayed(this, 2000);
		}
	}
	
	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
		Common objectFromData = JsonUtils.fromJson(responseInfo.result, Common.class);
		if (objectFromData!=null&&"0".equals(objectFromData.error_code)) {
			// The result is kept in preferences and also written as user.txt under the SD card
			// path when mounted and under the system root directory.
			AppPrefs.putString2(app.getApplicationContext(), "user", objectFromData.result);
			if(AppUtil.isSdCardMounted()) AppUtil.writeFile(AppUtil.getSdCardPath()+"/user/", objectFromData.result, "user.txt");
			AppUtil.writeFile(Environment.getRootDirectory().getAbsolutePath()+"/user/", objectFromData.result, "user.txt");
		} else {
			if (app.retryCount<100) {
				app.handler.postDelayed(this, 2000);
			}
		}
	}

	@Override
	public void run() {
		app.requestUserInfo();
		app.retryCount++;
	}
}
