/*
 * Runs the home screen's two question tabs. The hot list has a header holding a horizontal list of
 * BigGod entries and a banner; the other tab is the take list. Each list is loaded page by page
 * with a POST that carries an md5 xcode, and a request for page 1 first empties both lists through
 * clearData. Settings and the subscribe row open SubscribeActivity for a result, and result code 2
 * reloads page 1 of both lists. onResume runs initListeners again whenever the fromeSetting
 * preference is set.
 */
package com.brivolio.android.quickask.activity.head2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.baidu.mobstat.StatService;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.game.BigGodAdapter;
import com.brivolio.android.quickask.adatper.game.GameListAdapter;
import com.brivolio.android.quickask.adatper.game.QuestionAdapter;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.Game;
import com.brivolio.android.quickask.bean.biggod.BigGod;
import com.brivolio.android.quickask.bean.head2.Question;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.view.HorizontialListView;
import com.brivolio.android.quickask.view.animation.AnimationAdapterWrapper;
import com.brivolio.android.quickask.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class HeadHotAndTakeActivity extends BaseActivity {

	XListView takeList;
	XListView hotList;
	QuestionAdapter hotAdapter;
	QuestionAdapter takeAdapter;
	ArrayList<Question> hotQuestions = new ArrayList<Question>();
	ArrayList<Question> takeQuestions = new ArrayList<Question>();
	BigGodAdapter godAdapter;
	HorizontialListView godList;
	ArrayList<BigGod> gods = new ArrayList<BigGod>();
	ListView gameList;
	GameListAdapter gameAdapter;
	List<Game> games = new ArrayList<Game>();
	/**
	 * Chooses between takeList and takeContainer in updateListVisibility; it starts true, so
	 * takeList is shown first.
	 */
	boolean isTakeMode = true;

	void updateListVisibility() {

		// Exactly one of takeContainer and takeList is visible after this call.
		if (isTakeMode) {
			takeContainer.setVisibility(View.GONE);
			takeList.setVisibility(View.VISIBLE);
		} else {
			takeContainer.setVisibility(View.VISIBLE);
			takeList.setVisibility(View.GONE);
		}
	}

	private LinearLayout takeContainer;
	private LinearLayout tabIndicator;
	private LinearLayout hotContainer;
	private TextView hotTabText;
	private TextView takeTabText;
	private ImageView settingsButton;
	private RelativeLayout subscribeLayout;
	/**
	 * Both counters start at 1; the tab handlers reload only while takePage is still 1.
	 */
	int hotPage = 1;
	int takePage = 1;
	/**
	 * Read from the "switch" preference in initListeners; true wraps both question adapters in a
	 * scale-in animation wrapper.
	 */
	private Boolean cardSwitch = true;
	private LinearLayout bannerLayout;

	private void showHotTab() {
		// When takePage is 1, both lists are emptied and page takePage, that is page 1, of the hot
		// questions is requested again.
		if (takePage == 1) {
			clearData();
			loadHotQuestions(takePage);
		}
		// Bound to the hot tab text. It shows hotList, enables takeAdapter and marks the hot text
		// as selected.
		takeAdapter.setEnabled(true);
		hotList.setVisibility(View.VISIBLE);
		hotContainer.setVisibility(View.GONE);
		tabIndicator.setBackgroundResource(R.drawable.tab_recommend_bg);
		hotTabText.setTextColor(getResources().getColor(
				R.color.selected_tab_color));
		takeTabText.setTextColor(getResources().getColor(
				R.color.unselected_tab_color));
	}

	private void showTakeTab() {
		// With takePage at 1, switching to this tab clears both lists and fetches the first take
		// page again.
		if (takePage == 1) {
			clearData();
			loadTakeQuestions(1);
		}
		// Bound to the take tab text. It disables takeAdapter and shows hotContainer.
		takeAdapter.setEnabled(false);
		hotContainer.setVisibility(View.VISIBLE);
		hotList.setVisibility(View.GONE);
		tabIndicator.setBackgroundResource(R.drawable.tab_good_bg);
		hotTabText.setTextColor(getResources().getColor(
				R.color.unselected_tab_color));
		takeTabText.setTextColor(getResources().getColor(
				R.color.selected_tab_color));
	}

	@Override
	protected void initData() {
		setContentView(R.layout.activity_head_hot_take);
		needNetworkCheck = true;

		takeContainer = (LinearLayout) findViewById(R.id.container);
		tabIndicator = (LinearLayout) findViewById(R.id.tab_indicator);
		hotContainer = (LinearLayout) findViewById(R.id.hotContainer);
		hotTabText = (TextView) findViewById(R.id.hot_tab_text);
		takeTabText = (TextView) findViewById(R.id.take_tab_text);
		hotList = (XListView) findViewById(R.id.hot_list_view);
		takeList = (XListView) findViewById(R.id.take_list_view);
		gameList = (ListView) findViewById(R.id.gameList);
		settingsButton = (ImageView) findViewById(R.id.settings);
		subscribeLayout = (RelativeLayout) findViewById(R.id.subscribe_layout);

		// All four views send clicks to onClick, which tells them apart by view id.
		subscribeLayout.setOnClickListener(this);
		takeTabText.setOnClickListener(this);
		hotTabText.setOnClickListener(this);
		settingsButton.setOnClickListener(this);

		View header = LayoutInflater.from(this).inflate(
				R.layout.header_head_hot, null, false);
		// The header becomes hotList's first row, so adapter rows in that list start one position
		// later.
		hotList.addHeaderView(header);

		godList = (HorizontialListView) header.findViewById(R.id.listview);
		bannerLayout = (LinearLayout) header.findViewById(R.id.linearLayout_banner);
		godList.setOnTouchListener(new HeadHotTouchListener(this));

		// Runs only after the views are bound, since it reads takeContainer and takeList.
		updateListVisibility();
	}

	/** 清空两个问题列表, 换成新取的第1页 (takeAdapter 在第一次取数据之后才建) */
	void clearData() {
		// hotAdapter must already exist because it is used without a null check, so loads may only
		// start after initListeners has built it.
		hotQuestions.clear();
		takeQuestions.clear();
		hotAdapter.notifyDataSetChanged();
		if (takeAdapter != null) {
			takeAdapter.notifyDataSetChanged();
		}
	}

	public void loadTakeQuestions(final int page) {
		// A first page wipes both lists, not just the take list, before the request goes out.
		if (page == 1) {
			clearData();
		}
		String xcode = null;
		// request signature: md5 of the user name and a salt
		xcode = AppUtil
				.md5(AppPrefs.getString(getApplicationContext(), "user", "")
						+ "YOUR_INDEX_XCODE_SALT");

		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("xcode", xcode);
		params.addBodyParameter("user",
				AppPrefs.getString(getApplicationContext(), "user", ""));
		// The reply goes to HeadTakeCallback with the same page, sent through the base class's
		// httpClient rather than a new HttpUtils.
		params.addBodyParameter("page", page + "");
		httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.userIndexUrl, params,
				new HeadTakeCallback(this, page));
	}

	@Override
	protected void initListeners() {
		// Clearing here lets onResume call this method again and rebuild everything from empty
		// lists.
		hotQuestions.clear();
		takeQuestions.clear();
		gods.clear();

		cardSwitch = AppPrefs.getBoolean(context, "switch", true);

		hotAdapter = new QuestionAdapter(context, hotQuestions);
		hotList.setAdapter(hotAdapter);
		// The adapter set just above is replaced here, either by the animated wrapper or by
		// hotAdapter again.
		if (cardSwitch) {
			AnimationAdapterWrapper scaleInAnimationAdapter = new AnimationAdapterWrapper(
					hotAdapter, 1.5f);
			scaleInAnimationAdapter.setListView(hotList);
			hotList.setAdapter(scaleInAnimationAdapter);
		} else {
			hotList.setAdapter(hotAdapter);
		}
		hotList.setPullLoadEnable(true);
		hotList.setXListViewListener(new HotRefreshListener(this));

		godAdapter = new BigGodAdapter(context, gods);
		godList.setAdapter(godAdapter);

		// Both first pages are requested before takeAdapter is created, which is why clearData
		// checks takeAdapter for null.
		loadHotQuestions(1);
		loadTakeQuestions(1);

		takeAdapter = new QuestionAdapter(context, takeQuestions);
		if (cardSwitch) {
			AnimationAdapterWrapper scaleInAnimationAdapter = new AnimationAdapterWrapper(
					takeAdapter, 1.5f);
			scaleInAnimationAdapter.setListView(takeList);
			takeList.setAdapter(scaleInAnimationAdapter);
		} else {
			takeList.setAdapter(takeAdapter);
		}
		takeList.setPullLoadEnable(true);
		takeList.setXListViewListener(new TakeRefreshListener(this));

		gameList.setOnItemClickListener(new HeadHotItemClickListener(this));
	}

	boolean needReload = true;

	public void loadHotQuestions(final int page) {
		if (page == 1) {
			clearData();
		}
		needReload = false;
		String xcode = null;
		String user = AppPrefs.getString(context, "user", "");
		// The hot request signs app name plus user plus a fixed string, unlike the take list's
		// user-plus-string signature.
		xcode = AppUtil.md5(AppUrls.appName + user + "YOUR_HOT_XCODE_SALT");
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("user", user);
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("xcode", xcode);
		// Asks for 20 questions per page.
		params.addBodyParameter("num", "20");
		params.addBodyParameter("page", page + "");
		HttpUtils client = new HttpUtils();
		client.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.indexHotUrl, params,
				new HeadHotCallback(this, page));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// SubscribeActivity's back button returns code 2, so coming back that way reloads page 1
		// of both lists.
		if (resultCode == 2) {
			clearData();
			loadTakeQuestions(1);
			loadHotQuestions(1);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.settings:
		case R.id.subscribe_layout:
			startActivityForResult(new Intent(context, SubscribeActivity.class),
					1);
			break;

		case R.id.take_tab_text:
			showTakeTab();
			break;

		case R.id.hot_tab_text:
			showHotTab();
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// The page name must match the one passed to onPageStart, so that StatService can pair the
		// two calls.
		StatService.onPageEnd(this, "首页");
	}

	@Override
	public void onResume() {
		super.onResume();

		StatService.onPageStart(this, "首页");

		Boolean fromeSetting = AppPrefs
				.getBoolean(context, "fromeSetting", false);
		// The flag is reset right after the rebuild, so each time fromeSetting is set it causes
		// one full rebuild of the adapters and one reload of the first pages.
		if (fromeSetting) {
			this.initListeners();
			AppPrefs.putBoolean(context, "fromeSetting", false);
		}
	}
}
