/*
 * Shows a pull-to-refresh list of games fetched from the server, and opens the search screen in
 * game mode when the search bar is tapped. initView inflates the layout and finds the views.
 * initData then posts the first page request with type "3", binds the adapter to the games list,
 * and registers the refresh and item-click listeners. The page counter and games list are
 * package-visible, within reach of the callback and listener classes that are handed this
 * fragment. Page start and end events go to StatService as the fragment resumes and pauses.
 */
package com.brivolio.android.quickask.activity.find;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolio.android.quickask.ApiUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseFragment;
import com.brivolio.android.quickask.bean.Game;
import com.brivolio.android.quickask.api.RequestParamsBuilder;
import com.brivolio.android.quickask.utils.AnimUtils;
import com.brivolio.android.quickask.utils.ClickDebounce;
import com.brivolio.android.quickask.utils.PullToRefreshUtils;

import java.util.ArrayList;

public class SearchGameFragment extends BaseFragment {

	private LinearLayout searchBar;
	private TextView titleView;
	/**
	 * Set in initView and used by initData, so initView has to run before initData.
	 */
	PullToRefreshListView pullListView;
	com.brivolio.android.quickask.adatper.list.GameListAdapter gameAdapter;
	/**
	 * Created once here and handed to the adapter in initData, so the adapter keeps pointing at
	 * this same list instance.
	 */
	ArrayList<Game> games = new ArrayList<Game>();
	/**
	 * One-based page number sent with each request; requestGames reads it but does not change it.
	 */
	int page = 1;

	public SearchGameFragment() {
		super();
	}

	@Override
	public void onClick(View v) {
		// Taps that ClickDebounce reports as too fast are dropped, so a double tap cannot open two
		// search screens.
		if (!ClickDebounce.isDoubleClick()) {
			super.onClick(v);
			switch (v.getId()) {
			case R.id.ll_search_input:
				Intent search_intent = new Intent(getActivity(),
						SearchUserActivity.class);
				// SearchUserActivity runs a game search for any tag other than "user", so this
				// "game" tag selects games.
				search_intent.putExtra("tag", "game");
				AnimUtils.setActivityAnim(R.anim.activity_translate_in,
						R.anim.activity_translate_out);
				startActivity(search_intent);
				break;
			}
		}
	}

	/**
	 * Posts the type tag and the current page to the list endpoint with a fresh HttpUtils. The
	 * send returns at once, and the response is handled later by GameListCallback, which is given
	 * this fragment.
	 */
	final void requestGames(String tag) {
		// Starts from the builder's base parameters and adds the type and page fields on top.
		RequestParams params = new RequestParamsBuilder().build();
		params.addBodyParameter("type", tag);
		// The page is sent as a decimal string, for example "1" for the first page.
		params.addBodyParameter("page", page + "");
		HttpUtils httpClient = new HttpUtils();
		httpClient.send(HttpMethod.POST, ApiUrls.LIST_BY_TYPE, params,
				new GameListCallback(this));
	}

	@Override
	protected void initData() {
		titleView.setText("搜索游戏");
		// The request goes out before the adapter is created; its response is handled later by
		// GameListCallback.
		requestGames("3");
		gameAdapter = new com.brivolio.android.quickask.adatper.list.GameListAdapter(getActivity(), games);
		pullListView.setAdapter(gameAdapter);
		searchBar.setOnClickListener(this);
		pullListView.setOnRefreshListener(new GameRefreshListener(this));
		pullListView.setOnItemClickListener(new GameItemClickListener(this));
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_search_game, null);
		isNeedNet = true;

		titleView = (TextView) view.findViewById(R.id.tv_search_center);
		searchBar = (LinearLayout) view.findViewById(R.id.ll_search_input);
		pullListView = (PullToRefreshListView) view
				.findViewById(R.id.lv_search_game);
		// Mode.BOTH enables both the pull-down and the pull-up gesture, and both reach
		// GameRefreshListener.
		pullListView.setMode(Mode.BOTH);
		PullToRefreshUtils.init(pullListView);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(getActivity(), "搜索游戏页");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), "搜索游戏页");
	}

}
