/*
 * Ranking list screen titled 快问智囊团. It posts one request to the list-by-type endpoint with type 2
 * and belong 2, and shows the users through a UserAdapter under a ranking header. Pull-to-refresh
 * is switched off, so the list is requested once per initData. The response goes to
 * RankingResponseCallback and item taps go to RankingItemClickListener, both built with this
 * activity.
 */
package com.brivolio.android.quickask.activity.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.RequestParams;
import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.brivolio.android.quickask.ApiUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.head.UserAdapter;
import com.brivolio.android.quickask.api.RequestParamsBuilder;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.my.UserData;

import java.util.ArrayList;

public class AllRankingActivity extends BaseActivity {
	PullToRefreshListView pullListView;
	RelativeLayout bottomLayout;
	UserAdapter rankingAdapter;
	ArrayList<UserData> users = new ArrayList<UserData>();

	int page = 1;
	private ListView listView;
	private View headerView;
	private RelativeLayout topLayout;

	/**
	 * Shows the loading indicator, then creates a fresh HttpUtils client for this call instead of
	 * using the base class client.
	 */
	private void loadRankingData() {
		showLoading();
		HttpUtils client = new HttpUtils();

		RequestParams params = new RequestParamsBuilder().build();
		params.addBodyParameter("type", "2");
		params.addBodyParameter("belong", "2");

		client.send(HttpMethod.POST, ApiUrls.LIST_BY_TYPE, params,
				new RankingResponseCallback(this));

	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_ranking_list);
		drawableButton = true;
		pullListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshView);
		listView = pullListView.getRefreshableView();
		headerView = LayoutInflater.from(this).inflate(
				R.layout.header_ranking, null);
		// Mode.DISABLED turns off both pull directions, leaving a plain scrolling list.
		pullListView.setMode(Mode.DISABLED);
		// The header is added before any adapter is set; older ListView versions reject
		// addHeaderView once an adapter is in place.
		listView.addHeaderView(headerView);
		topLayout = (RelativeLayout) findViewById(R.id.ranking_top);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom_my);
	}

	@Override
	protected void initData() {
		titleRightButton.setVisibility(View.VISIBLE);
		// The request goes out before the adapter exists. The adapter wraps this same users list,
		// so items added to that list appear once the adapter is notified.
		loadRankingData();
		titleText.setText("快问智囊团");

		rankingAdapter = new UserAdapter(this, users);
		pullListView.setAdapter(rankingAdapter);
		pullListView.setOnItemClickListener(new RankingItemClickListener(this));
	}


	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this,"快问智囊团");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this,"快问智囊团");

	}
}
