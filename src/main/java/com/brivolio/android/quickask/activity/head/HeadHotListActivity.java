/*
 * Shows the questions of one theme, 20 per page, from the theme Q&A endpoint, with an optional bar
 * for adding the theme to a game. initListeners reads the theme id, flag, name, game id, game name
 * and isCannAdd from the intent. It shows the add bar only when isCannAdd is "true", then requests
 * page 1 and binds a FindAdapter over items. addToGame posts the game and theme pair to the user
 * hot-points endpoint and hands the reply to HeadHotListAddCallback. The back button returns
 * result code 2 with the theme id, which is the pair HeadAddHotedActivity's onActivityResult
 * checks.
 */
package com.brivolio.android.quickask.activity.head;

import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class HeadHotListActivity extends BaseActivity {

	PullToRefreshListView listView;
	FindAdapter adapter;
	boolean loading = false;
	private AlphaAnimation fadeAnimation;

	private TextView tipView;
	private String name;
	private ImageView closeButton;
	private String themeId;
	private String flag;
	private String isCannAdd;
	RelativeLayout addBar;
	private String gameId;
	private String gameName;

	ArrayList<Find> items = new ArrayList<Find>();
	int page = 1;
	int totalPages = 0;
	int currentPage = 0;

	@Override
	protected void initData() {
		setContentView(R.layout.activity_head_find);
		needNetworkCheck = true;
		listView = (PullToRefreshListView) findViewById(R.id.list);
		addBar = (RelativeLayout) findViewById(R.id.add_bar);
		tipView = (TextView) findViewById(R.id.list_tip);
		closeButton = (ImageView) findViewById(R.id.add_bar_close);
		tipView.setVisibility(View.GONE);

		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

		setupPullLabels();
		listView.setOnRefreshListener(new HeadHotListRefreshListener(this));
		listView.setOnItemClickListener(new HeadHotListItemClickListener(this));

		fadeAnimation = new AlphaAnimation(1, 0);
		fadeAnimation.setFillAfter(true);
		fadeAnimation.setDuration(500);

		// Touches on the add bar are handled by HeadHotListTouchListener, which is given this
		// activity.
		addBar.setOnTouchListener(new HeadHotListTouchListener(this));
	}

	public void loadList(int page) {
		String user = AppPrefs.getString(context, "user", "");
		// Uses the same digest rule as the other lists: MD5 of the app name, user, themeId and a
		// fixed string. themeId from the intent must therefore be set before this runs.
		String xcode = AppUtil.md5(AppUrls.appName + user + themeId + "YOUR_XCODE_SALT");
		RequestParams params = new RequestParams();

		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("user", user);
		params.addBodyParameter("id", themeId);
		params.addBodyParameter("flag", flag);
		params.addBodyParameter("page", "" + page);
		params.addBodyParameter("xcode", xcode);
		params.addBodyParameter("num", "20");
		// The requested page is handed to HeadHotListLoadCallback along with the activity, so the
		// reply can be matched to the page it answers.
		new HttpUtils().send(HttpMethod.POST, AppUrls.qaListByThemeUrl, params, new HeadHotListLoadCallback(this,page));
	}

	@Override
	protected void initListeners() {
		Intent intent = getIntent();
		themeId = intent.getStringExtra("id");
		flag = intent.getStringExtra("flag");
		name = intent.getStringExtra("name");
		gameId = intent.getStringExtra("game_id");
		// The extra key here is "gameName", unlike the "gamename" key that the game-level
		// activities read.
		gameName = intent.getStringExtra("gameName");
		isCannAdd = intent.getStringExtra("isCannAdd");

		// name and isCannAdd are compared with equals, so both extras must be present. An empty
		// name keeps the existing title.
		if (!name.equals("")) {
			titleText.setText(name);
		}
		
		// Only the exact string "true" shows the add bar; any other value hides it.
		if(isCannAdd.equals("true")){
			addBar.setVisibility(View.VISIBLE);
		}else{
			addBar.setVisibility(View.GONE);
		}
		loadList(1);
		adapter = new FindAdapter(context, items);
		listView.setAdapter(adapter);

		closeButton.setOnClickListener(new HeadHotListClickListener(this));
	}

	/**
	 * 添加游戏到主题
	 */
	public void addToGame() {
		// The loading indicator is shown before the asynchronous POST. The request carries the
		// user, game_id and theme id but no xcode digest.
		showLoading();
		String user = AppPrefs.getString(getApplicationContext(),
				"user", "");

		RequestParams params = new RequestParams();
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("user", user);
		params.addBodyParameter("game_id", gameId);
		params.addBodyParameter("id", themeId);
		new HttpUtils().send(HttpMethod.POST, AppUrls.setUserHotPointsUrl,
				params, new HeadHotListAddCallback(this));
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
	public void onClick(View v) {
		// Only the title back button is handled; any other view id falls through the switch and
		// nothing happens.
		switch (v.getId()) {
		case R.id.title_back_button:
			Intent intent = new Intent();
			intent.putExtra("id", themeId);
			// Result code 2 with the "id" extra is what HeadAddHotedActivity's onActivityResult
			// tests for, together with request code 1.
			setResult(2, intent);
			finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
		public void onPause() {
		super.onPause();
		// The label joins the game name and theme name, and onResume builds the same string, so
		// the start and end calls pair up.
		StatService.onPageEnd(this, "首页-"+gameName+"-" + name);
	}
	
	@Override	
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "首页-"+gameName+"-" + name);
	}

}
