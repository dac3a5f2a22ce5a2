/*
 * Searches users or games by keyword, choosing which by the "tag" extra it was started with.
 * initView reads the tag, sets the matching input hint, and registers the cancel and item-click
 * listeners. initData creates one adapter per kind over its own list and attaches
 * SearchEditorActionListener to the input; that listener is given this activity. search posts the
 * keyword and that kind's page number to the matching endpoint with the inherited httpClient. The
 * response goes to GameSearchCallback or UserSearchCallback. Cancel hides the keyboard and
 * finishes with a slide transition.
 */
package com.brivolio.android.quickask.activity.find;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolio.android.quickask.ApiUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.Game;
import com.brivolio.android.quickask.bean.my.UserData;
import com.brivolio.android.quickask.api.RequestParamsBuilder;
import com.brivolio.android.quickask.utils.ClickDebounce;

import java.util.ArrayList;

public class SearchUserActivity extends BaseActivity {

	private InputMethodManager inputMethodManager;

	private LinearLayout searchBar;
	EditText keywordInput;
	TextView emptyText;
	private TextView cancelButton;
	RelativeLayout headerLayout;
	View emptyView;
	PullToRefreshListView resultList;
	/**
	 * The user and game page numbers are kept apart and both start at 1, so paging one kind does
	 * not move the other.
	 */
	int userPage = 1;
	private int gamePage = 1;

	/**
	 * Each list backs its own adapter from initData, and tag decides which kind a search targets.
	 */
	ArrayList<UserData> users = new ArrayList<UserData>();
	ArrayList<Game> games = new ArrayList<Game>();

	com.brivolio.android.quickask.adatper.head.UserAdapter userAdapter;
	com.brivolio.android.quickask.adatper.list.GameListAdapter gameAdapter;
	/**
	 * The "tag" extra from the launching intent: "user" selects user search, and any other value
	 * selects game search.
	 */
	String tag;

	/**
	 * Unlike searchUsers, this shows the loading indicator first. Both send the keyword and their
	 * own page number as body parameters.
	 */
	private void searchGames(String q) {
		showLoading();
		RequestParams params = new RequestParamsBuilder().build();
		params.addBodyParameter("keyword", q);
		// The page goes out as a decimal string, for example "1" for the first page.
		params.addBodyParameter("page", gamePage + "");
		httpClient.send(HttpMethod.POST, ApiUrls.SEARCH_GAME,
				params, new GameSearchCallback(this));
	}

	private void searchUsers(String q) {
		RequestParams params = new RequestParamsBuilder().build();
		params.addBodyParameter("keyword", q);
		params.addBodyParameter("page", userPage + "");
		httpClient.send(HttpMethod.POST, ApiUrls.SEARCH_USER,
				params, new UserSearchCallback(this));
	}

	/**
	 * Any tag other than "user", including null, falls through to the game search.
	 */
	public void search(String tag, String q) {
		if ("user".equals(tag)) {
			searchUsers(q);
		} else {
			searchGames(q);
		}
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_search_user);
		new_activity = true;
		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(keywordInput, 0);
		searchBar = (LinearLayout) findViewById(R.id.ll_top_search);
		keywordInput = (EditText) findViewById(R.id.et_search_input);
		emptyText = (TextView) findViewById(R.id.tv_search_hint);
		cancelButton = (TextView) findViewById(R.id.tv_search_cancel);
		headerLayout = (RelativeLayout) findViewById(R.id.rl_search_msg);
		emptyView = findViewById(R.id.tv_search_empty);
		resultList = (PullToRefreshListView) findViewById(R.id.lv_user_search);
		// DISABLED turns off both pull gestures, so the result list cannot be refreshed by
		// pulling.
		resultList.setMode(Mode.DISABLED);

		Intent intent = this.getIntent();
		tag = intent.getStringExtra("tag");
		// The launcher has to supply the "tag" extra; without it tag is null and this call throws
		// NullPointerException.
		if (tag.equals("user")) {
			keywordInput.setHint("搜索感兴趣的人");
		} else {
			keywordInput.setHint("搜索感兴趣的游戏");
		}
		cancelButton.setOnClickListener(this);
		resultList.setOnItemClickListener(new SearchItemClickListener(this));
	}

	@Override
	protected void initData() {
		userAdapter = new com.brivolio.android.quickask.adatper.head.UserAdapter(this, users);
		gameAdapter = new com.brivolio.android.quickask.adatper.list.GameListAdapter(this, games);

		// Keyboard editor actions on the input go to SearchEditorActionListener, which is given
		// this activity.
		keywordInput.setOnEditorActionListener(new SearchEditorActionListener(this));
	}

	@Override
	public void onClick(View v) {
		if (!ClickDebounce.isDoubleClick()) {
			super.onClick(v);
			switch (v.getId()) {
			case R.id.tv_search_cancel:
				// The keyboard is hidden through the input's window token before finish, so it
				// does not stay open over the previous screen.
				inputMethodManager.hideSoftInputFromWindow(
						keywordInput.getWindowToken(), 0);
				finish();
				// Called right after finish, so these animations apply to closing this activity.
				overridePendingTransition(R.anim.activity_translate_in,
						R.anim.activity_translate_out);
				break;
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the page that onResume starts under the same page name.
		StatService.onPageEnd(this, "搜索页面");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "搜索页面");
	}

}
