/*
 * Handles the reply to the recommendation request. It first refreshes the main screen's dateKey.
 * It then shows the recommendation only if its id is greater than the last id stored under pushid.
 * The new id is stored before showing, so the same item is not shown again.
 */
package com.brivolio.android.quickask;

import com.brivolio.android.quickask.bean.AppRecommend;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.JsonUtils;

import java.util.Calendar;

class AppRecommendCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

	final MainActivity mainActivity;

	AppRecommendCallback(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException httpexception, String s) {
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> pushresult) {
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH counts from 0, hence the + 1; 5 March gives 3-5, with no zero padding,
		// and this is set even when the reply below is unusable.
		mainActivity.dateKey = calendar.get(Calendar.MONTH) + 1 + "-"
				+ calendar.get(Calendar.DAY_OF_MONTH);
		AppRecommend push = JsonUtils.fromJson(
				pushresult.result, AppRecommend.class);
		if (push != null && "0".equals(push.error_code)) {
			AppRecommend.AppRecommendd result = push.result;
			// Defaults to 1 when nothing is stored, so on a fresh install an id of 1 or lower is
			// never shown; for example, stored 3 and new 4 stores 4 and shows it, while a second 4
			// shows nothing.
			int oldPushId = AppPrefs.getInt(
					mainActivity, "pushid", 1);
			// result.id must be a decimal integer string, or parseInt throws.
			int newPushId = Integer.parseInt(result.id);
			if (newPushId > oldPushId) {
				AppPrefs.putInt(
						mainActivity, "pushid", newPushId);
				mainActivity.showRecommend(result);
			}
		}
	}
}
