/*
 * Merges one page of FindNewActivity's list from the server into activity.items. It then ends the
 * pull-to-refresh animation and records the time of the last successful load. The activity's page
 * counter must already point at the requested page; a failed later page rolls the counter back, so
 * the next pull-up asks for it again.
 */
package com.brivolio.android.quickask.activity.find;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.brivolio.android.quickask.bean.find.NewFindList;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;

/**
 * 活动列表一页的返回: 第1页替换, 之后的页追加; 不满10条的后一页就是最后一页。
 */
class FindNewLoadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
	final FindNewActivity activity;

	FindNewLoadCallback(FindNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		activity.pullListView.onRefreshComplete();
		// A failed first page has no earlier page to fall back to, so only the content view is
		// shown, without a toast.
		if (activity.page == 1) {
			activity.showContentView();
		} else {
			// Undoes the increment made before requesting, e.g. a failed page 3 leaves page at 2.
			activity.page--;
			ToastUtil.show(activity.context, "网络连接失败,请重新请求", Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> resultJson) {
		NewFindList newFindList = JsonUtils.fromJson(resultJson.result, NewFindList.class);
		ArrayList<NewFindList.NewFind> result = newFindList.result;
		// Clearing happens only for page 1, so a pull-down reload replaces the list while later
		// pages append.
		if (activity.page == 1) {
			activity.items.clear();
		}
		activity.items.addAll(result);
		activity.adapter.notifyDataSetChanged();
		activity.pullListView.onRefreshComplete();
		activity.handler.sendEmptyMessage(1);
		// e.g. page 3 returning 7 items switches to pull-down only and shows the toast. Page 1
		// with 7 items keeps pull-up, because the check skips page 1.
		if (result.size() < 10 && activity.page != 1) {
			activity.pullListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
			ToastUtil.show(activity.context, "没有更多数据", Toast.LENGTH_SHORT);
		}
		// Stored in milliseconds under "find_new_refresh_time" after every successful page, not
		// only page 1.
		AppPrefs.putLong(activity.context4, "find_new_refresh_time", new Date().getTime());
		activity.hideNetworkViews();
	}
}
