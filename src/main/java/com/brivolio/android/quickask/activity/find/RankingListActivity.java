/*
 * Weekly ranking screen. One POST to the ranking endpoint with type 2 fills a UserAdapter list
 * under a ranking header, with pull-to-refresh disabled. The response goes to RankingListCallback
 * and item taps go to RankingListItemClickListener, both given this activity. StatService tracks
 * the page as 本周排行榜.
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

/**
 * 发现排行榜
 */
public class RankingListActivity extends BaseActivity {
	PullToRefreshListView pullListView;
	RelativeLayout bottomLayout;
	UserAdapter rankingAdapter;
	ArrayList<UserData> users = new ArrayList<UserData>();
	private RelativeLayout topLayout;
	int page = 1;
	private ListView listView;
	private View headerView;

	/**
	 * Each call shows the loading state and builds its own HttpUtils client. Only type is sent,
	 * unlike the list-by-type request in AllRankingActivity, which also sends belong.
	 */
	private void loadRankingData() {
		showLoading();
		HttpUtils client = new HttpUtils();

		RequestParams params = new RequestParamsBuilder().build();
		params.addBodyParameter("type", "2");
		client.send(HttpMethod.POST,
				ApiUrls.RANKING_URL, params, new RankingListCallback(this));
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_ranking_list);
		drawableButton = true;
		pullListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshView);
		listView = pullListView.getRefreshableView();
		headerView = LayoutInflater.from(this).inflate(R.layout.header_ranking,
				null);
		// The header goes on the inner ListView ahead of the adapter, which is set later in
		// initData.
		listView.addHeaderView(headerView);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom_my);
		pullListView.setMode(Mode.DISABLED);
		topLayout = (RelativeLayout) findViewById(R.id.ranking_top);
	}

	@Override
	protected void initData() {
		titleRightButton.setVisibility(View.VISIBLE);
		// The request goes out before the adapter is created. Because the adapter wraps the same
		// users list, data placed there shows once the adapter is notified.
		loadRankingData();
		titleText.setText("本周排行榜");
		rankingAdapter = new UserAdapter(this, users);
		pullListView.setAdapter(rankingAdapter);
		pullListView.setOnItemClickListener(new RankingListItemClickListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this,"本周排行榜");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this,"本周排行榜");

	}
}
