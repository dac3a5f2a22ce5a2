/*
 * Shows the users found for SearchUserActivity's keyword, replacing users on each successful
 * search. On failure it only toasts; unlike GameSearchCallback it calls no hideLoading.
 */
package com.brivolio.android.quickask.activity.find;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.brivolio.android.quickask.bean.my.UserData;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

//按关键字搜到的用户; 一个也没有时显示"没有结果"
class UserSearchCallback extends RequestCallBack<String> {
	final SearchUserActivity activity;

	UserSearchCallback(SearchUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.showToast("网络不好,请重试");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			JSONObject result = new JSONObject(responseInfo.result);
			// A state other than "success", or a JSONException, keeps the previous results
			// silently.
			if (result.optString("state").equals("success")) {
				activity.users.clear();
				activity.users.addAll(JSON.parseArray(result.getString("result"), UserData.class));
				activity.userAdapter.notifyDataSetChanged();
				// Checked after refilling, e.g. 0 users shows emptyView.
				activity.emptyView.setVisibility(activity.users.isEmpty() ? View.VISIBLE : View.GONE);
			}
		} catch (JSONException e) {
		}
	}
}
