/*
 * Handles the rank-list HTTP response for FindRankActivity. On failure it shows a retry toast and
 * hides the loading view. On success it parses the JSON into a RankList and caches the entries in
 * the day, week or total list chosen by category. It then shows them through a new RankAdapter and
 * finally asks the activity to refresh.
 */
package com.brivolio.android.quickask.activity.find2;

import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.brivolio.android.quickask.adatper.find.RankAdapter;
import com.brivolio.android.quickask.bean.find.RankList;
import com.brivolio.android.quickask.bean.find.RankList;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

import java.util.ArrayList;

class RankListCallback extends RequestCallBack<String> {
	final FindRankActivity activity;
	final String category;

	RankListCallback(FindRankActivity activity, String category) {
		this.activity = activity;
		this.category = category;
	}

	@Override
	public void onFailure(HttpException error, String message) {
		ToastUtil.show(activity.context, "联网失败,请重试!", Toast.LENGTH_SHORT);
		activity.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(ResponseInfo<String> result) {
		RankList rankList = JsonUtils.fromJson(result.result, RankList.class);
		activity.loadingView.setVisibility(View.GONE);
		if (rankList.error_code.equals("0")) {
			ArrayList<RankList.Rank> currentData = rankList.result;
			// Category "d" fills dayRanks, "w" fills weekRanks and "m" fills totalRanks; these
			// caches let RankTabCheckedListener switch tabs later without a network call.
			if ("d".endsWith(category)) {
				activity.dayRanks.addAll(currentData);
			} else if ("w".endsWith(category)) {
				activity.weekRanks.addAll(currentData);
			} else if ("m".endsWith(category)) {
				activity.totalRanks.addAll(currentData);
			}
			// shownRanks is always replaced with this response. A new adapter is set on each
			// success, and the tab listener later calls notifyDataSetChanged on it.
			activity.shownRanks.clear();
			activity.shownRanks.addAll(currentData);
			activity.rankAdapter = new RankAdapter(activity.context, activity.shownRanks);
			activity.rankListView.setAdapter(activity.rankAdapter);
		} else if (rankList.error_code.equals("200")) {
			ToastUtil.show(activity.context, "选择大神暂无数据", Toast.LENGTH_SHORT);
			activity.emptyText.setVisibility(View.VISIBLE);
			activity.rankListView.setVisibility(View.GONE);
		}
		activity.refreshView();
	}
}
