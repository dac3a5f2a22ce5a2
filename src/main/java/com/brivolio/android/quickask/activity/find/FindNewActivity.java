/*
 * Activity list screen built like FindActivity on the same layout: requestList POSTs user, an
 * empty game_id, xcode, channel and page to the activity list URL with FindNewLoadCallback, and
 * NewFindRefreshListener moves the page on pulls. It keeps its own items, page and handler, and
 * its staleness time under "find_new_refresh_time". Page statistics are opened under "活动" on each
 * resume and ended in onDestroy.
 */
package com.brivolio.android.quickask.activity.find;

import android.content.Context;
import android.os.Handler;
import android.view.animation.AlphaAnimation;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.find.NewFindList;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;

import java.util.ArrayList;
import java.util.Date;

public class FindNewActivity extends BaseActivity {
	Context context4;
	AlphaAnimation fadeAnimation;
	com.brivolio.android.quickask.adatper.find.NewFindAdapter adapter;
	ArrayList<NewFindList.NewFind> items = new ArrayList<NewFindList.NewFind>();
	PullToRefreshListView pullListView;
	/**
	 * Page to request next, starting at 1; NewFindRefreshListener resets or advances it.
	 */
	int page = 1;
	int spareCountA = 0;
	int spareCountB = 0;
	Handler handler = new NewFindHandler(this);

	final void requestList() {
		String user = AppPrefs.getString(context, "user", "");
		// xcode is the md5 of the user followed by a fixed string, without the app name that
		// FindActivity's includes.
		String xcode = AppUtil.md5(user + "API_SALT_PLACEHOLDER");
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("user", user);
		params.addBodyParameter("game_id", "");
		params.addBodyParameter("xcode", xcode);
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("page", "" + page);
		httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.activityListUrl, params,
				new FindNewLoadCallback(this));
	}

	@Override
	protected void initData() {
		setContentView(R.layout.activity_find);
		needNetworkCheck = true;
		context4 = this;
		pullListView = (PullToRefreshListView) findViewById(R.id.pull_list);
		// BOTH allows pull-down refresh and pull-up loading.
		pullListView.setMode(PullToRefreshBase.Mode.BOTH);
		setupPullLabels();
		pullListView.setOnRefreshListener(new NewFindRefreshListener(this));
		pullListView.setOnItemClickListener(new FindNewItemClickListener(this));
		// Same 500 ms opaque-to-transparent fade as FindActivity, held transparent at the end;
		// NewFindFadeRunnable plays it on the error layout.
		fadeAnimation = new AlphaAnimation(1, 0);
		fadeAnimation.setFillAfter(true);
		fadeAnimation.setDuration(500);
	}

	@Override
	protected void initListeners() {
		titleText.setText("活动");
		requestList();
		adapter = new com.brivolio.android.quickask.adatper.find.NewFindAdapter(
				context4, items);
		pullListView.setAdapter(adapter);
	}

	public void setupPullLabels() {
		// Header labels serve pull-down refresh and footer labels pull-up loading, as in
		// FindActivity.
		ILoadingLayout headerLayout = pullListView.getLoadingLayoutProxy(true, false);
		headerLayout.setPullLabel("下拉刷新");
		headerLayout.setRefreshingLabel("正在刷新...");
		headerLayout.setReleaseLabel("放开刷新...");

		ILoadingLayout footerLayout = pullListView.getLoadingLayoutProxy(false, true);
		footerLayout.setPullLabel("上拉加载更多");
		footerLayout.setRefreshingLabel("正在载入中...");
		footerLayout.setReleaseLabel("放开加载...");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		StatService.onPageEnd(this, "活动");
		// Zeroing the stored time makes the next onResume check treat the list as stale and reload
		// page 1.
		AppPrefs.putLong(context4, "find_new_refresh_time", 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "活动");
		// Same 10-minute staleness rule as FindActivity, under this screen's own key.
		if (new Date().getTime()
				- AppPrefs.getLong(context4, "find_new_refresh_time", 0) > 1000*60*10) {
			// Clearing items and notifying first empties the list until page 1 arrives; adapter
			// must already exist here.
			items.clear();
			adapter.notifyDataSetChanged();
			page = 1;
			requestList();
		}
	}
}
