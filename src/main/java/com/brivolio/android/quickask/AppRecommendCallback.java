package com.brivolio.android.quickask;

import com.brivolio.android.quickask.bean.AppRecommend;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.JsonUtils;

import java.util.Calendar;

class AppRecommendCallback extends com.b.a.e.a.d<String> {

	final MainActivity mainActivity;

	AppRecommendCallback(MainActivity mainactivity) {
		mainActivity = mainactivity;
	}

	@Override
	public void a(com.b.a.d.c httpexception, String s) {
	}

	@Override
	public void a(com.b.a.e.h<String> pushresult) {
		Calendar calendar = Calendar.getInstance();
		mainActivity.dateKey = calendar.get(2) + 1 + "-"
				+ calendar.get(5);
		AppRecommend push = JsonUtils.fromJson(
				pushresult.a, AppRecommend.class);
		if (push.error_code.equals("0")) {
			AppRecommend.AppRecommendd result = push.result;
			int oldPushId = AppPrefs.getInt(
					mainActivity, "pushid", 1);
			int newPushId = Integer.parseInt(result.id);
			if (newPushId > oldPushId) {
				AppPrefs.putInt2(
						mainActivity, "pushid", newPushId);
				mainActivity.showRecommend(result);
			}
		}
	}
}
