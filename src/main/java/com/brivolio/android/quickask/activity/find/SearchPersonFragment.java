/*
 * Shows a list of users of type "2" under a ranking header. The header's entries open the two
 * ranking screens, and the search bar opens the search screen in user mode. initView inflates the
 * game search layout, adds the ranking header as a non-selectable list header, and binds its
 * views. initData then sends the first page request, wires the adapter to the users list, and
 * registers the click, refresh and item-click listeners. Responses go to PersonListCallback, which
 * is given this fragment along with its package-visible page counter and users list.
 */
package com.brivolio.android.quickask.activity.find;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.brivolio.android.quickask.bean.my.UserData;
import com.brivolio.android.quickask.api.RequestParamsBuilder;
import com.brivolio.android.quickask.utils.AnimUtils;
import com.brivolio.android.quickask.utils.ClickDebounce;
import com.brivolio.android.quickask.utils.PullToRefreshUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchPersonFragment extends BaseFragment {

	/**
	 * Found in the ranking header by bindHeaderViews; initData makes this fragment their click
	 * listener.
	 */
	private RelativeLayout topLayout, secondLayout;
	private LinearLayout rankingEntry1, rankingEntry2;
	private LinearLayout searchBar;
	private TextView titleView;
	PullToRefreshListView pullListView;
	com.brivolio.android.quickask.adatper.head.UserAdapter userAdapter;
	ArrayList<UserData> users = new ArrayList<UserData>();
	/**
	 * Saved in onAttach before the superclass call.
	 */
	private Activity hostActivity;
	/**
	 * One-based page number sent with each request; requestUsers reads it but does not change it.
	 */
	int page = 1;

	/**
	 * Shows the loading state, then posts the type tag, a fixed "belong" value of "1" and the
	 * current page, with the response going to PersonListCallback. It returns the users field
	 * itself right away, before any response has arrived.
	 */
	List<UserData> requestUsers(String tag) {
		loadingNet();
		RequestParams params = new RequestParamsBuilder().build();
		params.addBodyParameter("type", tag);
		params.addBodyParameter("belong", "1");
		params.addBodyParameter("page", page + "");
		HttpUtils httpClient = new HttpUtils();
		httpClient.send(HttpMethod.POST, ApiUrls.LIST_BY_TYPE, params,
				new PersonListCallback(this));
		return users;
	}

	private ImageView topAvatar;
	private TextView topNameView;
	private TextView topScoreView;
	private ImageView topIcon;
	private ImageView topBadge;
	private TextView secondNameView;
	private TextView secondScoreView;
	private ImageView secondIcon;

	/**
	 * Looks up the ranking header's avatar, badge, name, score and icon views. It makes both
	 * ranking-list entries report clicks to onClick, which opens RankingListActivity for the first
	 * entry and AllRankingActivity for the second. It is called with the header view inflated in
	 * initView.
	 */
	private void bindHeaderViews(View rootView) {
		topAvatar = (ImageView) rootView.findViewById(R.id.iv_user_avatar);
		topBadge = (ImageView) rootView.findViewById(R.id.iv_besttag);

		topNameView = (TextView) rootView.findViewById(R.id.tv_user_name);
		topScoreView = (TextView) rootView.findViewById(R.id.tv_user_score);
		secondNameView = (TextView) rootView.findViewById(R.id.tv_secound_name);
		secondScoreView = (TextView) rootView
				.findViewById(R.id.tv_secound_score);
		topIcon = (ImageView) rootView.findViewById(R.id.img_ranking_first);
		secondIcon = (ImageView) rootView.findViewById(R.id.img_ranking_second);

		topLayout = (RelativeLayout) rootView
				.findViewById(R.id.ll_ranking_second);
		secondLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_user_score);

		rankingEntry1 = (LinearLayout) rootView
				.findViewById(R.id.ll_ranking_list_entry_1);
		rankingEntry2 = (LinearLayout) rootView
				.findViewById(R.id.ll_ranking_list_entry_2);
		rankingEntry1.setOnClickListener(this);
		rankingEntry2.setOnClickListener(this);
	}

	public SearchPersonFragment() {
		super();
	}

	@Override
	public void onAttach(Activity activity) {
		this.hostActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// A tap that ClickDebounce reports as a double click is ignored, so a quick double tap
		// cannot start two activities.
		if (!ClickDebounce.isDoubleClick()) {
			switch (v.getId()) {
			case R.id.ll_search_input:
				Intent intent = new Intent(getActivity(),
						SearchUserActivity.class);
				intent.putExtra("tag", "user");
				// FLAG_ACTIVITY_NEW_TASK starts the search screen as the root of a new task unless
				// a task for it already exists.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				AnimUtils.setActivityAnim(R.anim.activity_translate_in,
						R.anim.activity_translate_out);
				startActivity(intent);
				break;
			// The header icon id and the entry row id share a case, so either view leads to the
			// same ranking screen.
			case R.id.img_ranking_first:
			case R.id.ll_ranking_list_entry_1:
				intent = new Intent(getActivity(), RankingListActivity.class);
				startActivity(intent);
				break;
			case R.id.img_ranking_second:
			case R.id.ll_ranking_list_entry_2:
				intent = new Intent(getActivity(), AllRankingActivity.class);
				startActivity(intent);
				break;
			}
		}
	}

	@Override
	protected void initData() {
		// The cast holds because requestUsers returns the users field itself, which is created as
		// an ArrayList. The field ends up pointing at the same list.
		users = (ArrayList<UserData>) requestUsers("2");
		userAdapter = new com.brivolio.android.quickask.adatper.head.UserAdapter(
				getActivity(), users);
		pullListView.setAdapter(userAdapter);

		topLayout.setOnClickListener(this);
		secondLayout.setOnClickListener(this);
		titleView.setText("搜索用户");
		searchBar.setOnClickListener(this);

		// Mode.BOTH enables pull-down and pull-up, and both are delivered to
		// PersonRefreshListener.
		pullListView.setMode(Mode.BOTH);
		PullToRefreshUtils.init(pullListView);
		pullListView.setOnRefreshListener(new PersonRefreshListener(this));
		pullListView.setOnItemClickListener(new PersonItemClickListener(this));
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container) {
		// Reuses the game search layout; the title, search bar and list ids below are looked up in
		// that layout.
		View view = inflater.inflate(R.layout.fragment_search_game, null);
		isNeedNet = true;
		// ADJUST_PAN makes the window pan rather than resize when the soft keyboard opens.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		titleView = (TextView) view.findViewById(R.id.tv_search_center);
		searchBar = (LinearLayout) view.findViewById(R.id.ll_search_input);
		pullListView = (PullToRefreshListView) view
				.findViewById(R.id.lv_search_game);
		// Header views are added to the inner ListView, not to the pull-to-refresh wrapper, so the
		// wrapped list is fetched here.
		ListView lv = pullListView.getRefreshableView();

		pullListView.setMode(Mode.BOTH);
		PullToRefreshUtils.init(pullListView);

		View DragHeaderView = inflater.inflate(
				R.layout.head_ranking_list, null);
		bindHeaderViews(DragHeaderView);
		// Passing false for isSelectable keeps the header out of item selection. It still occupies
		// a list position, so the positions given to the item-click listener include it.
		lv.addHeaderView(DragHeaderView, null, false);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(getActivity(), "搜索大神页");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), "搜索大神页");
	}
}
