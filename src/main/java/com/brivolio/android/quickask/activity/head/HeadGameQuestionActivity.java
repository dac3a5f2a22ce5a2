/*
 * Lists the questions for one game and a set of theme ids, loaded 10 at a time from the game Q&A
 * endpoint with an xcode digest. initListeners reads the game, theme ids, flag and article count
 * from the intent, requests page 1 and binds a FindAdapter over the questions list. It then
 * compares the intent's count with the count stored in GameHotPrefs for this game and theme set.
 * When the count has grown it shows a tip with the difference, and it then stores the new count.
 * The flag also chooses the analytics page label used in onPause and onResume.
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
import com.brivolio.android.quickask.utils.GameHotPrefs;

import java.util.ArrayList;

/**
 * 推荐游戏的问题列表
 */
public class HeadGameQuestionActivity extends BaseActivity {

	PullToRefreshListView listView;
	FindAdapter adapter;
	private AlphaAnimation fadeAnimation;

	private String gameId;
	private String count;

	private String flag;
	TextView tipView;
	private String gameName;
	private String themeIds;

	ArrayList<Find> questions = new ArrayList<Find>();
	int page = 1;
	int totalPages = 0;
	int currentPage = 0;

	/**
	 * Makes the tip visible with the count, then posts HeadGameQuestionHideRunnable on a Handler
	 * bound to the current thread, to run 2000 ms later.
	 */
	private void showUpdateTip(String number) {
		tipView.setVisibility(View.VISIBLE);
		tipView.setText(number + "篇文章更新了");
		Handler handler = new Handler();
		handler.postDelayed(new HeadGameQuestionHideRunnable(this), 2000);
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
		listView.setOnRefreshListener(new HeadGameQuestionRefreshListener(this));
		listView.setOnItemClickListener(new HeadGameQuestionItemClickListener(this));

		// Fades from fully opaque to transparent over 500 ms. setFillAfter keeps the end state
		// once the animation finishes instead of snapping back.
		fadeAnimation = new AlphaAnimation(1, 0);
		fadeAnimation.setFillAfter(true);
		fadeAnimation.setDuration(500);
	}

	public void loadQuestions(int page) {
		String user = AppPrefs.getString(context, "user", "");
		// xcode is the MD5 of the app name, user, themeIds and a fixed string joined with no
		// separator, so themeIds must be set before the first call.
		String xcode = AppUtil.md5(AppUrls.appName + user + themeIds + "YOUR_XCODE_SALT");
		RequestParams params = new RequestParams();

		params.addBodyParameter("user", user);
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("theme_ids", themeIds);
		params.addBodyParameter("game_id", gameId);
		params.addBodyParameter("page", page + "");
		params.addBodyParameter("flag", flag);
		params.addBodyParameter("xcode", xcode);
		params.addBodyParameter("num", "10");
		// The page number also goes to GameQuestionLoadCallback, which receives the asynchronous
		// reply.
		new HttpUtils().send(HttpMethod.POST, AppUrls.qaListByGameIdUrl, params, new GameQuestionLoadCallback(this,page));
	}

	@Override
	protected void initListeners() {
		Intent intent = getIntent();
		gameName = intent.getStringExtra("gamename");
		gameId = intent.getStringExtra("game_id");
		// gameName is compared with equals, so the extra must be present. An empty name leaves the
		// existing title in place.
		if (!gameName.equals("")) {
			titleText.setText(gameName);
		}

		themeIds = intent.getStringExtra("theme_ids");

		flag = intent.getStringExtra("flag");

		count = intent.getStringExtra("count");

		loadQuestions(1);

		adapter = new FindAdapter(context, questions);
		listView.setAdapter(adapter);

		// 上次记录的文章数
		int harray = GameHotPrefs.getInt(context, "count" + gameId + ":" + themeIds, 0);
		// count must be a decimal string. For example, a stored value of 5 and a count of "8" give
		// update 3 and the tip "3篇文章更新了". With the default of 0, the first visit reports the whole
		// count.
		int update = Integer.parseInt(count) - harray;
		if (update > 0) {
			showUpdateTip("" + update);
		}
		// Storing the current count afterwards means the next visit reports only articles added
		// since this one. An update of 0 or less shows no tip.
		GameHotPrefs.putInt(context, "count" + gameId + ":" + themeIds,
				Integer.parseInt(count));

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
		// flag "1" gives the 首页- label and any other value gives 首页推荐-. onResume builds the same
		// two labels, so start and end match; flag must not be null.
		if(flag.equals("1")){
			StatService.onPageEnd(this, "首页-" + gameName);
		}else{
			StatService.onPageEnd(this, "首页推荐-" + gameName);
		}
		
	}

	@Override
	public void onResume() {
		super.onResume();
		if(flag.equals("1")){
			StatService.onPageStart(this, "首页-" + gameName);
		}else{
			StatService.onPageStart(this, "首页推荐-" + gameName);
		}
	}

}
