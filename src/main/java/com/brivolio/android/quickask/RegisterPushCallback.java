package com.brivolio.android.quickask;

import android.annotation.SuppressLint;

import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.JsonUtils;

class RegisterPushCallback extends com.b.a.e.a.d<String> {

	final MyApplication app;

	RegisterPushCallback(MyApplication msapplication) {
		app = msapplication;
	}

	@SuppressLint("ShowToast")
	@Override
	public void a(com.b.a.d.c httpexception, String s) {
		if (app.retryCount <= 5) {
			app.handler.postDelayed(new PushRetryOnErrorTask(this), 5000L);
		}
	}

	@Override
	public void a(com.b.a.e.h<String> responseInfo) {
		Common common = JsonUtils.fromJson(
				responseInfo.a, Common.class);
		if ("0".equals(common.error_code)) {
			AppPrefs.putString2(app.getApplicationContext(),
					"registrationID", app.registrationId);
		} else if (app.retryCount <= 5) {
			app.handler.postDelayed(new PushRetryOnFailureTask(this), 5000L);
		}
	}

}
