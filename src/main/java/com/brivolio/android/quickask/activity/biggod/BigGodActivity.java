/*
 * Shows the big-god tab. A sliding drawer lets the user pick a game from a category grid or from a
 * pinyin list with a letter sidebar, and below it are the experts for the chosen game. initData
 * finds the views, and initListeners wires the adapters and listeners and then starts two POST
 * requests whose callbacks fill the lists. The chosen game's id and name come from preferences,
 * and fetchBigGods is package-visible so other classes here can reload the list for the current
 * gameId.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.list.BigGodAdapter;
import com.brivolio.android.quickask.adatper.list.PinyinGameListAdapter;
import com.brivolio.android.quickask.adatper.list.ThemeAdapter;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.Game;
import com.brivolio.android.quickask.bean.biggod.BigGod;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.view.MultiDirectionSlidingDrawer;
import com.brivolio.android.quickask.view.lettersidebar.LetterSidebar;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;

/**
 * 大神: 主界面的第二个标签。上面的抽屉里按分类和拼音选游戏, 下面是这个游戏的大神。
 */
public class BigGodActivity extends BaseActivity {

	/**
	 * The same list object is given to bigGodAdapter, so adding to it and notifying the adapter
	 * updates the screen.
	 */
	ArrayList<BigGod> bigGodList = new ArrayList<BigGod>();
	BigGodAdapter bigGodAdapter;
	ListView bigGodListView;
	// 加载中的提示, 点击重新加载
	View recordHintView;
	// 抽屉把手上的游戏名
	TextView gameNameView;
	// 选中游戏后的欢迎提示
	TextView titleView;
	/**
	 * Empty string when no game has been chosen; fetchBigGods then posts an empty game_id.
	 */
	String gameId;
	String gameName;
	/**
	 * Backs the pinyin game list adapter, which holds this same object, so it should be filled in
	 * place rather than replaced.
	 */
	ArrayList<Game> gameList = new ArrayList<Game>();
	ArrayList<Game> recommendGames = new ArrayList<Game>();
	ArrayList<Game> allGames = new ArrayList<Game>();
	ArrayList<Game> newGames = new ArrayList<Game>();
	ArrayList<Game> liveGames = new ArrayList<Game>();
	ArrayList<Game> onlineGames = new ArrayList<Game>();
	ArrayList<Game> popularGames = new ArrayList<Game>();
	PinyinGameListAdapter gameAdapter;
	ListView gameListView;
	ThemeAdapter gridAdapter;
	MultiDirectionSlidingDrawer slidingDrawer;
	int tabIndex;

	@Override
	protected void initData() {
		// The views found here are used by initListeners, so this method must run before it.
		setContentView(R.layout.activity_biggod);
		needNetworkCheck = true;
		slidingDrawer = (MultiDirectionSlidingDrawer) findViewById(R.id.biggod_drawer);
		gameNameView = (TextView) findViewById(R.id.biggod_game_name);
		gameListView = (ListView) findViewById(R.id.biggod_game_list);
		bigGodListView = (ListView) findViewById(R.id.biggod_list);
		recordHintView = findViewById(R.id.biggod_hint);
		titleView = (TextView) findViewById(R.id.biggod_welcome);
	}

	@Override
	protected void initListeners() {
		titleText.setText("大神");
		gameId = AppPrefs.getString(context, "gameId", "");
		// "请选择" is shown on the drawer handle until a game name has been saved.
		gameName = AppPrefs.getString(context, "gameName", "请选择");
		gameNameView.setText(gameName);

		bigGodAdapter = new BigGodAdapter(this, bigGodList, gameId, gameName);
		bigGodListView.setAdapter(bigGodAdapter);
		bigGodListView.setOnItemClickListener(new BigGodItemClickListener(this));
		recordHintView.setOnClickListener(new ReloadClickListener(this));
		findViewById(R.id.biggod_apply).setOnClickListener(this);

		GridView themeGrid = (GridView) findViewById(R.id.biggod_theme_grid);
		gridAdapter = new ThemeAdapter(this, null);
		themeGrid.setAdapter(gridAdapter);
		themeGrid.setOnItemClickListener(new TabItemClickListener(this));
		gameAdapter = new PinyinGameListAdapter(this, gameList);
		gameListView.setAdapter(gameAdapter);
		gameListView.setOnItemClickListener(new GameItemClickListener2(this));
		((LetterSidebar) findViewById(R.id.biggod_letters))
				.setOnLetterSelectedListener(new LetterSelectListener(this));

		// Both requests are sent at once without waiting for each other, so their replies can
		// arrive in either order.
		fetchGameList();
		fetchBigGods();
	}

	@Override
	public void onClick(View v) {
		// super.onClick runs first for every clicked view.
		super.onClick(v);
		// 申请成为大神
		if (v.getId() == R.id.biggod_apply) {
			startActivity(new Intent(this, BgApplyActivity.class));
		}
	}

	/** 拉取游戏列表 */
	private void fetchGameList() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("user_id", AppPrefs.getString(context, "user_id", ""));
		// This request sends only user_id, unlike fetchBigGods, which also sends channel and
		// app_name.
		httpClient.send(HttpMethod.POST, AppUrls.gameListUrl, params, new GameListLoadCallback(this));
	}

	/** 拉取当前游戏的大神列表 */
	void fetchBigGods() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("user_id", AppPrefs.getString(context, "user_id", ""));
		// gameId is read when the request is built, so it must be set before this method is
		// called.
		params.addBodyParameter("game_id", gameId);
		httpClient.send(HttpMethod.POST, AppUrls.expertListUrl, params, new BigGodListCallback(this));
	}

	/** 开合游戏抽屉 */
	void toggleGameList() {
		slidingDrawer.animateToggle();
	}
}
