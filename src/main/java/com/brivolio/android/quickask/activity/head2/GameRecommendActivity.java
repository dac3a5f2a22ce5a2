/*
 * Shows one game's question list with a button that subscribes to or unsubscribes from that game.
 * initData binds the views. initListeners then reads the game id and is_add from the launching
 * intent, sets the button's look, loads page 1 and attaches the refresh and subscribe listeners.
 * Each request is a POST through a new HttpUtils whose callback receives this activity. Leaving by
 * the back button returns result code 4 with the current is_add.
 */
package com.brivolio.android.quickask.activity.head2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.game.QuestionAdapter;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.head2.Question;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.LogUtils;
import com.brivolio.android.quickask.view.xlistview.XListViewAddHead;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class GameRecommendActivity extends BaseActivity {
	/**
	 * Height of the first visible row, cached by getScrollDistance.
	 */
	int itemHeight;
	int page;
	ImageView subscribeButton;
	QuestionAdapter questionAdapter;
	float touchStartY;
	FrameLayout container;
	ProgressBar progressBar;
	String name;
	TextView titleView;
	int firstPage = 1;
	XListViewAddHead listView;
	ArrayList<Question> questions = new ArrayList<Question>();
	boolean loading = false;
	String gameId;
	/**
	 * "1" selects the unsubscribe drawable and any other value the subscribe one; the value is
	 * read from the intent and sent back on exit.
	 */
	String isAdd = "1";

	private void bindListeners() {
		listView.setOnTouchListener(new GameRecommendTouchListener(this));
		listView.setOnScrollListener(new GameRecommendScrollListener(this));
	}

	@Override
	protected void initData() {
		setContentView(R.layout.activity_game_recommend);
		needNetworkCheck = true;
		listView = (XListViewAddHead) findViewById(R.id.listView);
		container = (FrameLayout) findViewById(R.id.container);
		subscribeButton = (ImageView) findViewById(R.id.resubscribeButton);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		titleView = (TextView) findViewById(R.id.name);
		// Enables pull-up loading of further pages.
		listView.setPullLoadEnable(true);
		this.bindListeners();
	}

	/**
	 * page is sent as its decimal string and also handed to GameRecommendCallback, so the reply is
	 * tied to the page that asked for it.
	 */
	public void loadPage(final int page) {
		String user = AppPrefs.getString(context, "user", "");
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("user", user);
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("game_id", gameId);
		params.addBodyParameter("page", page + "");
		HttpUtils http = new HttpUtils();
		http.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.indexGameQuestionListUrl, params,
				new GameRecommendCallback(this, page));
	}

	protected void subscribeGame(String ids) {
		// The button is hidden before the request is sent, so it cannot be tapped again while the
		// subscribe is pending.
		subscribeButton.setVisibility(View.GONE);
		String user = AppPrefs.getString(context, "user", "");
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("user", user);
		params.addBodyParameter("uid", AppPrefs.getString(context, "user_id", ""));
		params.addBodyParameter("game_ids", ids);
		HttpUtils http = new HttpUtils();
		http.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.setUserHotGamesUrl, params,
				new AddSubscribeCallback(this));
	}

	/**
	 * Sends the given id instead of gameId, so any game can be removed; the reply goes to
	 * RemoveSubscribeCallback.
	 */
	protected void unsubscribeGame(String whichGameId) {
		String user = AppPrefs.getString(context, "user", "");
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("user", user);
		params.addBodyParameter("uid", AppPrefs.getString(context, "user_id", ""));
		params.addBodyParameter("game_id", whichGameId);
		params.addBodyParameter("type", "1");
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("channel", "3");
		HttpUtils http = new HttpUtils();
		http.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.deleteUserHotPointsUrl, params,
				new RemoveSubscribeCallback(this));
	}

	@Override
	protected void initListeners() {
		Intent intent = getIntent();
		gameId = intent.getStringExtra("id");
		isAdd = intent.getStringExtra("is_add");
		// is_add must be present in the launching intent, since equals is called on it.
		if (isAdd.equals("1")) {
			subscribeButton.setBackgroundResource(R.drawable.unsubscribe_bg);
		} else {
			subscribeButton.setBackgroundResource(R.drawable.subscribe_bg);
		}

		// The adapter is attached before loadPage(1), so the first reply already has a list view
		// to fill.
		questionAdapter = new QuestionAdapter(context, questions);
		listView.setAdapter(questionAdapter);
		loadPage(1);
		listView.setXListViewListener(new GameRecommendRefreshListener(this));
		subscribeButton.setOnClickListener(new GameRecommendSubscribeListener(
				this));
	}

	/**
	 * Returns how many pixels of the first visible row have scrolled above the list's top, so a
	 * child top of -35 gives 35, and returns 0 when no child is laid out. Rows further above are
	 * not counted.
	 */
	public int getScrollDistance() {
		int top = 0;
		View c = listView.getChildAt(0);
		if (c != null) {
			itemHeight = c.getHeight();
			listView.getFirstVisiblePosition();
			top = c.getTop();
			LogUtils.log(GameRecommendActivity.class, "top=-----====" + top);
			top = -top;
		}
		return top;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			// Result code 4 carries is_add back, so the calling screen can update the game's
			// subscribed state.
			setResult(4, new Intent().putExtra("is_add", isAdd));
			finish();
			break;
		}
	}
}
