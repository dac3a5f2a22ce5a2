package com.brivolio.android.quickask.activity.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.a.a.a_2;
import com.a.a.c.b.d;
import com.a.a.c.f;
import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.j;
import com.brivolio.android.quickask.ApiUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.find.UserRankingAdapter;
import com.brivolio.android.quickask.api.RequestParamsBuilder;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.common.User;

import java.util.ArrayList;

/**
 * Lists users from LIST_URL with type 2 and belong 2, in one list that cannot be refreshed.
 */
public class AllRankingActivity extends BaseActivity {
	PullToRefreshListView pullListView;
	RelativeLayout bottomLayout;
	UserRankingAdapter rankingAdapter;
	ArrayList<User> users = new ArrayList<User>();

	int page = 1;
	private ListView listView;
	private View headerView;
	private RelativeLayout topLayout;

	private void loadRankingData() {
		showLoading();
		// Each load builds its own client rather than the shared httpClient.
		a_2 client = new a_2();

		f params = new RequestParamsBuilder().build();
		params.b("type", "2");
		params.b("belong", "2");

		client.a(d.POST, ApiUrls.LIST_URL, params,
				new RankingResponseCallback(this));

	}

	@Override
	protected void initViews() {
		setContentView(2130903045);
		drawableButton = true;
		pullListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshView);
		listView = pullListView.getRefreshableView();
		headerView = LayoutInflater.from(this).inflate(
				2130903071, null);
		// Pull to refresh is off, so data loads only once, from initData.
		pullListView.setMode(j.DISABLED);
		// The header goes in before the adapter is set in initData. Older ListView versions reject
		// addHeaderView after setAdapter.
		listView.addHeaderView(headerView);
		topLayout = (RelativeLayout) findViewById(R.id.ranking_top);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom_my);
	}

	@Override
	protected void initData() {
		titleRightButton.setVisibility(View.VISIBLE);
		// The request goes out before the adapter below is created.
		loadRankingData();
		titleText.setText("快问智囊团");

		rankingAdapter = new UserRankingAdapter(this, users);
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
