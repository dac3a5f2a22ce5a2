/*
 * Shows one game's theme list in a pull-up-to-load list view, fetched by POST from the user-favor
 * hot-points endpoint. initData builds the view, its pull labels and the HotedPullListener.
 * initListeners reads the game id and name from the launching intent, requests page "1" and
 * attaches a RecommThemeAdapter over the themes list; onResume also runs it. Each reply goes to
 * InterestLoadCallback together with the page string that was requested.
 */
package com.brivolio.android.quickask.activity.head;

import android.content.Intent;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.hot.RecommThemeAdapter;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.RecommTheme;
import com.brivolio.android.quickask.utils.AppPrefs;

import java.util.ArrayList;
import java.util.List;

public class HeadAddHotedActivity extends BaseActivity {
	
	PullToRefreshListView themeListView;
	RecommThemeAdapter adapter;
	List<RecommTheme> themes = new ArrayList<RecommTheme>();
	int page = 2;
	int totalPages = 0;
	int currentPage = 0;
	
	
	String gameId;
	String gameName;

	@Override
	protected void initData() {
		setContentView(R.layout.activity_head_recommended);
		needNetworkCheck = true;
		themeListView = (PullToRefreshListView) findViewById(R.id.theme_list);
		
		// PULL_FROM_END means only the pull-up gesture at the end of the list fires
		// HotedPullListener, so the end labels set in setupPullLabels are the ones shown.
		themeListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		
		setupPullLabels();
		themeListView.setOnRefreshListener(new HotedPullListener(this));
	}
	
	/**
	 * Sends one asynchronous POST for the page named by flag, a page number held as a string. The
	 * user comes from AppPrefs, falling back to "" when none is stored, and gameId must already
	 * have been read by initListeners.
	 */
	public void loadThemes(String flag) {
		String user = AppPrefs.getString(getApplicationContext(),
				"user", "");
		
		
		
		RequestParams params = new RequestParams();
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("user", user);
		// 游戏id
		params.addBodyParameter("game_id", gameId);
		// 页数
		params.addBodyParameter("page", flag);
		// 当前页面包含的主题数
		params.addBodyParameter("num", "20");
		new HttpUtils().send(HttpMethod.POST, AppUrls.userFavorHotPointsUrl, params, new InterestLoadCallback(this,flag));
	}

	@Override
	protected void initListeners() {
		Intent intent = getIntent();
		gameName = intent.getStringExtra("gamename");
		gameId = intent.getStringExtra("game_id");
		titleText.setText(gameName+"主题");

		// Reset to 2 on every resume, one past the page "1" requested just below, because onResume
		// reruns this method.
		page = 2;
		loadThemes("1");
		// A new adapter is built on each run over the same themes list field, which this method
		// never clears.
		adapter = new RecommThemeAdapter(this, themes,gameId);
		themeListView.setAdapter(adapter);
		themeListView.setOnItemClickListener(new HeadAddHotedItemClickListener(this));
	}
	
	
	public void setupPullLabels() {
		ILoadingLayout startLabels = themeListView
				.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉刷新");
		startLabels.setRefreshingLabel("正在刷新...");
		startLabels.setReleaseLabel("放开刷新...");

		ILoadingLayout endLabels = themeListView
				.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉加载更多");
		endLabels.setRefreshingLabel("正在载入中...");
		endLabels.setReleaseLabel("放开加载...");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Matches what HeadHotListActivity returns from its back button: result code 2 with the
		// theme id in the "id" extra.
		if(resultCode==2&&requestCode==1){
			String id = data.getStringExtra("id");
			
		}
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override	
	public void onPause() {
		super.onPause();
		// The same label string goes to onPageStart in onResume, so the start and end calls pair
		// up for this game.
		StatService.onPageEnd(this, "首页-"+gameName+"-已添加热点");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "首页-"+gameName+"-已添加热点");
		// Rerunning initListeners here reloads page 1 every time the activity returns to the
		// foreground, not only on first launch.
		initListeners();
	}

}
