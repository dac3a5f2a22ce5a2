/*
 * Shows the games found for SearchUserActivity's keyword. Each successful search replaces games
 * outright, with no paging. Failure only hides the loading view and toasts.
 */
package com.brivolio.android.quickask.activity.find;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.brivolio.android.quickask.bean.Game;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

//按关键字搜到的游戏; 一个也没有时显示"没有结果"
class GameSearchCallback extends RequestCallBack<String> {
	final SearchUserActivity activity;

	GameSearchCallback(SearchUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.hideLoading();
		activity.showToast("网络不好,请重试");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// Loading is hidden first, so a bad state or a JSON error still clears it.
		activity.hideLoading();
		try {
			JSONObject result = new JSONObject(responseInfo.result);
			if (result.optString("state").equals("success")) {
				// Cleared only after the state check, so a failed search keeps the previous
				// results on screen.
				activity.games.clear();
				activity.games.addAll(JSON.parseArray(result.getString("result"), Game.class));
				activity.gameAdapter.notifyDataSetChanged();
				// Evaluated after the list is refilled, e.g. zero games shows emptyView and one
				// game hides it.
				activity.emptyView.setVisibility(activity.games.isEmpty() ? View.VISIBLE : View.GONE);
			}
		} catch (JSONException e) {
		}
	}
}
