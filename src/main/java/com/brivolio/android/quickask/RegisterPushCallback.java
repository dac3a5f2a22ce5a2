/*
 * Handles the push registration reply. An error_code of "0" stores the application's current
 * registrationId under registrationID. A bad reply or a failed request instead schedules another
 * registerPush on the application's handler after 5 seconds.
 */
package com.brivolio.android.quickask;

import android.annotation.SuppressLint;

import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.JsonUtils;

class RegisterPushCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

	final MyApplication app;

	RegisterPushCallback(MyApplication msapplication) {
		app = msapplication;
	}

	@SuppressLint("ShowToast")
	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException httpexception, String s) {
		// The retry task adds one after each attempt, so a failure seen with retryCount 5
		// schedules one last retry, and later failures schedule nothing.
		if (app.retryCount <= 5) {
			app.handler.postDelayed(new PushRetryOnErrorTask(this), 5000L);
		}
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
		Common common = JsonUtils.fromJson(
				responseInfo.result, Common.class);
		if (common != null && "0".equals(common.error_code)) {
			// Stores the id the application already holds; the reply's body is not read for it.
			AppPrefs.putString2(app.getApplicationContext(),
					"registrationID", app.registrationId);
		} else if (app.retryCount <= 5) {
			app.handler.postDelayed(new PushRetryOnFailureTask(this), 5000L);
		}
	}

}
