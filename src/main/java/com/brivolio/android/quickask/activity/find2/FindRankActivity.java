/*
 * Shows the ranking in three tabs, codes d, w and m. Tab changes go to RankTabCheckedListener;
 * loadRanks posts the "user" preference and the range code to manitoRankUrl; RankListCallback
 * receives the code with the response. shownRanks is what the list displays, and dayRanks,
 * weekRanks and totalRanks hold each tab's data.
 */
package com.brivolio.android.quickask.activity.find2;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.find.RankAdapter;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.find.RankList;
import com.brivolio.android.quickask.utils.AppPrefs;

import java.util.ArrayList;

/**
 * 大神排行: 日榜、周榜、总榜三个标签 (d、w、m), 每个标签第一次选中时取一次, 之后用缓存。
 */
public class FindRankActivity extends BaseActivity {
	View loadingView;
	TextView emptyText;
	ListView rankListView;
	RankAdapter rankAdapter;
	RadioButton dayTab, weekTab, totalTab;
	/** 列表显示的 */
	ArrayList<RankList.Rank> shownRanks = new ArrayList<RankList.Rank>();
	/** 日榜、周榜、总榜的缓存 */
	ArrayList<RankList.Rank> dayRanks = new ArrayList<RankList.Rank>();
	ArrayList<RankList.Rank> weekRanks = new ArrayList<RankList.Rank>();
	ArrayList<RankList.Rank> totalRanks = new ArrayList<RankList.Rank>();

	@Override
	protected void initData() {
		setContentView(R.layout.activity_find_rank);
		loadingView = findViewById(R.id.rank_loading);
		emptyText = (TextView) findViewById(R.id.rank_empty);
		rankListView = (ListView) findViewById(R.id.rank_list);
		dayTab = (RadioButton) findViewById(R.id.day_rank);
		weekTab = (RadioButton) findViewById(R.id.week_rank);
		totalTab = (RadioButton) findViewById(R.id.total_rank);
		titleText.setText("大神排行");
		RadioGroup tabs = (RadioGroup) findViewById(R.id.rank_tabs);
		tabs.setOnCheckedChangeListener(new RankTabCheckedListener(this));
		// Checked after the listener is attached, so selecting the day tab at startup goes through
		// the same listener as a user tap.
		dayTab.setChecked(true);
	}

	/** 取 code 那一榜 (d 日榜, w 周榜, m 总榜) */
	void loadRanks(String code) {
		// Reset before each request so the previous tab's empty state does not hide the new
		// results.
		emptyText.setVisibility(View.GONE);
		rankListView.setVisibility(View.VISIBLE);
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		// The preference key here is "user", with an empty-string default.
		params.addBodyParameter("user", AppPrefs.getString(context, "user", ""));
		params.addBodyParameter("range", code);
		httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.manitoRankUrl, params,
				new RankListCallback(this, code));
	}

	void refreshView() {
		// rankAdapter is never assigned in this class, so refreshView does nothing until something
		// else sets it.
		if (rankAdapter != null) {
			rankAdapter.notifyDataSetChanged();
		}
	}
}
