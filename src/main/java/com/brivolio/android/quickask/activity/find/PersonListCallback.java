/*
 * Merges one page of SearchPersonFragment's user search into fragment.users. It expects JSON whose
 * "state" is "success" and whose "result" is an array of UserData. The fragment's page counter
 * must already hold the requested page; both outcomes call endNet and stop the refresh animation
 * first.
 */
package com.brivolio.android.quickask.activity.find;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.brivolio.android.quickask.bean.my.UserData;
import com.brivolio.android.quickask.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

//搜索用户页一页的用户: 第1页替换, 之后的页追加; 不满10条就不能再上拉
class PersonListCallback extends RequestCallBack<String> {
	final SearchPersonFragment fragment;

	PersonListCallback(SearchPersonFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		fragment.endNet();
		fragment.pullListView.onRefreshComplete();
		// Rolls back a failed later page so the next pull-up retries it; page 1 is never taken
		// below 1.
		if (fragment.page > 1) {
			fragment.page--;
		}
		ToastUtil.show(fragment.context, "网络连接失败,请重新请求", Toast.LENGTH_SHORT);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		fragment.endNet();
		fragment.pullListView.onRefreshComplete();
		try {
			JSONObject result = new JSONObject(responseInfo.result);
			// Any other state, or a JSONException, leaves users unchanged and shows nothing.
			if (result.optString("state").equals("success")) {
				List<UserData> users = JSON.parseArray(result.getString("result"), UserData.class);
				// Page 1 replaces the list, which is what a pull-down reload needs; later pages
				// append.
				if (fragment.page == 1) {
					fragment.users.clear();
				}
				fragment.users.addAll(users);
				fragment.userAdapter.notifyDataSetChanged();
				// Also applies to page 1, e.g. 4 users on the first page disables pull-up. Nothing
				// here turns it back on.
				if (users.size() < 10) {
					fragment.pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
			}
		} catch (JSONException e) {
		}
	}
}
