/*
 * Fills AllRankingActivity with the full ranking in one response, replacing users each time. A
 * network failure hides loading and toasts; a non-"success" state or bad JSON leaves the old list
 * silently.
 */
package com.brivolio.android.quickask.activity.find;

import com.alibaba.fastjson.JSON;
import com.brivolio.android.quickask.bean.my.UserData;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

//快问智囊团: 按回答数排好的用户, 一次取完
class RankingResponseCallback extends RequestCallBack<String> {
	final AllRankingActivity activity;

	RankingResponseCallback(AllRankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.hideLoading();
		activity.showToast("网络不好,请重试");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// Runs before parsing so the loading view goes away on every successful response, even an
		// unusable one.
		activity.hideLoading();
		try {
			JSONObject result = new JSONObject(responseInfo.result);
			if (result.optString("state").equals("success")) {
				// Cleared only after the state check, so an error reply does not blank the list.
				activity.users.clear();
				activity.users.addAll(JSON.parseArray(result.getString("result"), UserData.class));
				activity.rankingAdapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
		}
	}
}
