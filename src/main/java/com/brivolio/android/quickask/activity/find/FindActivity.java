/*
 * Discover screen: a pull-to-refresh list fed page by page from the discover list URL, plus
 * entries to the activity list and the ranking screen. requestList POSTs the current page,
 * FindLoadCallback appends or replaces items and stores the load time, and FindRefreshListener
 * resets the page to 1 on pull-down or advances it on pull-up. onResume reloads from page 1 when
 * the stored time is more than ten minutes old, and onDestroy zeroes it so the next creation
 * reloads.
 */
package com.brivolio.android.quickask.activity.find;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.activity.find2.FindRankActivity;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.find.Find;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.view.FindItemView;

import java.util.ArrayList;
import java.util.Date;

public class FindActivity extends BaseActivity {
	Context context3;
	AlphaAnimation fadeAnimation;
	com.brivolio.android.quickask.adatper.find.FindAdapter adapter;
	ArrayList<Find> items = new ArrayList<Find>();
	PullToRefreshListView pullListView;
	/**
	 * Page to request next, starting at 1; the refresh listener moves it and FindLoadCallback
	 * steps it back when a later page fails.
	 */
	int page = 1;
	int spareCountA = 0;
	int spareCountB = 0;
	/**
	 * FindLoadCallback posts the delayed error-view fade on this handler.
	 */
	Handler handler = new FindHandler(this);

	final void requestList() {
		String user = AppPrefs.getString(context, "user", "");
		// xcode is the md5 of the app name, the user and a fixed string; the page is sent as a
		// decimal string, e.g. "2".
		String xcode = AppUtil.md5(AppUrls.appName+user+"API_SALT_PLACEHOLDER");
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("user", user);
		params.addBodyParameter("uid", AppPrefs.getString(context, "user_id", ""));
		params.addBodyParameter("xcode",xcode);
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("page", "" + page);
		httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.discoverListUrl,
				params, new FindLoadCallback(this));
	}

	@Override
	protected void initData() {
		setContentView(R.layout.activity_find);
		needNetworkCheck = true;
		context3 = this;
		pullListView = (PullToRefreshListView) findViewById(R.id.pull_list);
		// BOTH enables pull-down refresh at the top and pull-up loading at the bottom;
		// FindLoadCallback narrows it once pages run out.
		pullListView.setMode(PullToRefreshBase.Mode.BOTH);
		setupPullLabels();
		pullListView.setOnRefreshListener(new FindRefreshListener(this));
		pullListView.setOnItemClickListener(new FindItemClickListener(this));
		// Fades from fully opaque to transparent over 500 ms, and fillAfter keeps the view
		// transparent afterwards; the fade runnables play it on the error layout.
		fadeAnimation = new AlphaAnimation(1, 0);
		fadeAnimation.setFillAfter(true);
		fadeAnimation.setDuration(500);
	}

	@Override
	protected void initListeners() {
		closeImage.setVisibility(View.GONE);
		titleText.setText("发现");
		requestList();
		adapter = new com.brivolio.android.quickask.adatper.find.FindAdapter(
				context3, items);
		pullListView.setAdapter(adapter);
		// 活动和排行的入口; 同一布局的 FindNewActivity 不显示它们
		findViewById(R.id.find_entries).setVisibility(View.VISIBLE);
		((FindItemView) findViewById(R.id.find_item_activity)).setIcon(R.drawable.find_activity);
		((FindItemView) findViewById(R.id.find_item_ranking)).setIcon(R.drawable.find_ranking);
		findViewById(R.id.find_item_activity).setOnClickListener(this);
		findViewById(R.id.find_item_ranking).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Views with other ids get only the base class's handling.
		if (v.getId() == R.id.find_item_activity) {
			startActivity(new Intent(this, FindNewActivity.class));
		} else if (v.getId() == R.id.find_item_ranking) {
			startActivity(new Intent(this, FindRankActivity.class));
		}
	}

	public void setupPullLabels() {
		// (true, false) addresses the top header's labels and (false, true) the bottom footer's,
		// so pulling down reads as refresh and pulling up as load more.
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
		AppPrefs.putLong(context3, "find_refresh_time", 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Stale means now minus the stored time exceeds 600000 ms (10 minutes); a stored 0 is
		// always stale. adapter must already exist here, which initListeners provides.
		if (new Date().getTime() - AppPrefs.getLong(context3, "find_refresh_time", 0) > 1000 * 60 * 10) {
			items.clear();
			adapter.notifyDataSetChanged();
			page = 1;
			requestList();
		}
	}
}
