/*
 * Shows the user's subscribed games on the left and a category list on the right. initData binds
 * both lists. initListeners attaches the adapters and click listeners and posts one request for
 * the game list, which SubscribeCallback answers. A result from a child screen copies its is_add
 * onto selectedGame. The back button returns code 2, which HeadHotAndTakeActivity takes as the
 * signal to reload.
 */
package com.brivolio.android.quickask.activity.head2;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.game.CategoryAdapter;
import com.brivolio.android.quickask.adatper.game.GameAdapter;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.Game;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class SubscribeActivity extends BaseActivity {
	ListView subscribedList;
	CategoryAdapter gameAdapter;
	GameAdapter subscribedAdapter;
	List<Game> subscribedGames = new ArrayList<Game>();
	List<Game> allGames = new ArrayList<Game>();
	List<Game> pendingGames = new ArrayList<Game>();
	List<Game> addedGames = new ArrayList<Game>();
	List<Game> removedGames = new ArrayList<Game>();
	List<Game> recommendedGames = new ArrayList<Game>();
	List<Game> searchGames = new ArrayList<Game>();
	Game selectedGame;
	private ListView gameList;
	int page = 0;

	private void bindViews() {
		gameList = (ListView) findViewById(R.id.listView_right);
		subscribedList = (ListView) findViewById(R.id.listView_left);
	}

	private void loadGameList() {
		String xcode = null;
		// The xcode is the md5 of user name, a fixed string and user id joined in that order, so
		// changing the order changes the signature.
		xcode = AppUtil.md5(AppPrefs.getString(getApplicationContext(),
				"user", "")
				+ "YOUR_SUBSCRIBE_XCODE_SALT"
				+ AppPrefs.getString(getApplicationContext(), "user_id", ""));
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("xcode", xcode);
		params.addBodyParameter("user",
				AppPrefs.getString(getApplicationContext(), "user", ""));
		httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.subscribeGameListUrl, params,
				new SubscribeCallback(this));

	}

	@Override
	protected void initData() {
		setContentView(R.layout.activity_subscribe);
		needNetworkCheck = true;
		this.bindViews();
	}

	@Override
	protected void initListeners() {
		// subscribedList and gameList must already be bound by initData, since both are used here
		// without checks.
		subscribedList.setOnTouchListener(new SubscribeTouchListener(this));

		titleText.setText("订阅游戏");
		subscribedAdapter = new GameAdapter(this, subscribedGames);
		subscribedList.setAdapter(subscribedAdapter);
		this.loadGameList();
		gameAdapter = new CategoryAdapter(context);
		gameList.setAdapter(gameAdapter);
		gameList.setOnItemClickListener(new SubscribeCategoryClickListener(this));

		subscribedList.setOnItemClickListener(new SubscribeItemClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results without data change nothing; otherwise selectedGame must already point at the
		// game that was opened.
		if (data != null) {
			String isAdd = data.getStringExtra("is_add");
			// GameRecommendActivity's back button sends its current is_add, which is stored on
			// selectedGame before the left list redraws.
			selectedGame.is_add = isAdd;
			subscribedAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			// Code 2 tells HeadHotAndTakeActivity to clear both question lists and load them
			// again.
			setResult(2, new Intent());
			finish();
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		StatService.onPageEnd(this, "首页--订阅--游戏列表");
	}

	@Override
	public void onResume() {
		super.onResume();

		StatService.onPageStart(this, "首页--订阅--游戏列表");
	}
}
