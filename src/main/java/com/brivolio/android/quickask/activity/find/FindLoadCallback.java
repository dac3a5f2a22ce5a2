/*
 * Receives one page of the discover list: a success merges it into FindActivity's items and
 * records the load time, and a failure ends the pull indicator and either shows the content view
 * or rolls the page back.
 */
package com.brivolio.android.quickask.activity.find;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.brivolio.android.quickask.bean.find.Find;
import com.brivolio.android.quickask.bean.find.FindListDetail;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;

class FindLoadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
	final FindActivity activity;

	FindLoadCallback(FindActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressLint("ShowToast")
	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		activity.pullListView.onRefreshComplete();
		// A failure on the first page shows the content view; on later pages it steps the page back
		// and shows a toast.
		if (activity.page == 1) {
			activity.showContentView();
		} else {
			// Stepping back lets the next pull-up ask for the same page again, e.g. a failed page
			// 3 leaves page at 2.
			activity.page--;
			ToastUtil.show(activity.context, "网络连接失败,请重新请求",
					Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> resultJson) {
		FindListDetail findListDetail = JsonUtils.fromJson(resultJson.result,
				FindListDetail.class);
		ArrayList<Find> result = findListDetail.result;
		// Page 1 replaces the list, so a pull-down refresh doesn't duplicate rows.
		if (activity.page == 1) {
			activity.items.clear();
		}
		activity.items.addAll(result);
		activity.adapter.notifyDataSetChanged();
		activity.pullListView.onRefreshComplete();
		activity.handler.postDelayed(new FindDelayedFadeRunnable(this), 2000);
		// A later page with fewer than 10 rows, e.g. 7 on page 4, turns off pull-up loading; a
		// short first page leaves it on.
		if (result.size() < 10 && activity.page != 1) {
			activity.pullListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
			ToastUtil.show(activity.context, "没有更多数据", Toast.LENGTH_SHORT);
		}
		// onResume compares this time against its ten-minute limit.
		AppPrefs.putLong(activity.context3, "find_refresh_time",
				new Date().getTime());
		activity.hideNetworkViews();
	}
}
