/*
 * Shows the questions of one hot theme, 20 per page, from the theme Q&A endpoint, with a brief tip
 * when the caller passes a count of updated articles. initData builds the list, its pull-up
 * listener, item clicks and a fade animation. initListeners reads the theme id, name, game name,
 * flag and update count from the intent, requests page 1 and binds a FindAdapter over items.
 * Replies arrive in HotQuestionCallback together with the requested page number.
 */
package com.brivolio.android.quickask.activity.head;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.find.FindAdapter;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.find.Find;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;

import java.util.ArrayList;

/**
 * 热点问题列表页面
 */
public class HeadHotQuestionActivity extends BaseActivity {

	PullToRefreshListView listView;
	FindAdapter adapter;

	private AlphaAnimation fadeAnimation;

	private String themeId;
	private String name;
	private String flag;
	private String updateNumber;
	private String gameName;

	TextView tipView;
	ArrayList<Find> items = new ArrayList<Find>();
	int page = 1;
	int totalPages = 0;
	int currentPage = 0;

	/**
	 * Shows the count in the tip, then posts HeadHotQuestionHideRunnable on a Handler bound to the
	 * current thread, to run 2000 ms later.
	 */
	private void showUpdateTip(String number) {
		tipView.setVisibility(View.VISIBLE);
		tipView.setText(number + "篇文章更新了");
		Handler handler = new Handler();
		handler.postDelayed(new HeadHotQuestionHideRunnable(this), 2000);
	}

	@Override
	protected void initData() {
		setContentView(R.layout.activity_find_list);
		needNetworkCheck = true;
		listView = (PullToRefreshListView) findViewById(R.id.list);
		tipView = (TextView) findViewById(R.id.list_tip);
		tipView.setVisibility(View.GONE);

		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

		setupPullLabels();
		listView.setOnRefreshListener(new HeadHotQuestionRefreshListener(this));
		listView.setOnItemClickListener(new HeadHotQuestionItemClickListener(this));

		// Fades from opaque to transparent over 500 ms. setFillAfter keeps the final transparent
		// state after the animation ends.
		fadeAnimation = new AlphaAnimation(1, 0);
		fadeAnimation.setFillAfter(true);
		fadeAnimation.setDuration(500);
	}

	public void loadList(int page) {
		String user = AppPrefs.getString(context, "user", "");
		// xcode is the MD5 of the app name, user, themeId and a fixed string with no separators,
		// so themeId must be read from the intent first.
		String xcode = AppUtil.md5(AppUrls.appName + user + themeId + "YOUR_XCODE_SALT");
		RequestParams params = new RequestParams();

		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("user", user);
		params.addBodyParameter("id", themeId);
		params.addBodyParameter("flag", flag);
		params.addBodyParameter("page", "" + page);
		params.addBodyParameter("xcode", xcode);
		// num fixes the page size at 20. page is sent as its decimal string, so page 1 becomes
		// "1".
		params.addBodyParameter("num", "20");
		new HttpUtils().send(HttpMethod.POST, AppUrls.qaListByThemeUrl, params, new HotQuestionCallback(this,page));
	}

	@Override
	protected void initListeners() {
		Intent intent = getIntent();
		themeId = intent.getStringExtra("id");
		name = intent.getStringExtra("name");
		gameName = intent.getStringExtra("gameName");
		// name is compared with equals, so the extra must be present. An empty name keeps the
		// existing title.
		if (!name.equals("")) {
			titleText.setText(name);
		}
		flag = intent.getStringExtra("flag");
		updateNumber = intent.getStringExtra("updatenumber");
		loadList(1);
		adapter = new FindAdapter(context, items);
		listView.setAdapter(adapter);
		// The tip appears for any value other than null, "0" or "": "5" shows "5篇文章更新了", while "0"
		// shows nothing. Unlike HeadGameQuestionActivity, nothing is stored here, so the number
		// comes entirely from the caller.
		if (updateNumber != null && !updateNumber.equals("0") && !updateNumber.equals("")) {
			showUpdateTip(updateNumber);
		}
	}

	public void setupPullLabels() {
		ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉刷新");
		startLabels.setRefreshingLabel("正在刷新...");
		startLabels.setReleaseLabel("放开刷新...");

		ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉加载更多");
		endLabels.setRefreshingLabel("正在载入中...");
		endLabels.setReleaseLabel("放开加载...");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The same label is built in onResume, so onPageStart and onPageEnd refer to the same page
		// name.
		StatService.onPageEnd(this, "首页-"+gameName+"-" + name);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "首页-"+gameName+"-" + name);
	}

}
