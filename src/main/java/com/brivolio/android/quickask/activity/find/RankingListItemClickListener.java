/*
 * Item listener for RankingListActivity's list. onItemClick is empty, so taps change nothing in
 * the activity.
 */
package com.brivolio.android.quickask.activity.find;

import android.view.View;
import android.widget.AdapterView;

//本周排行榜里的用户: 应用里没有用户的主页, 点了不打开页面
class RankingListItemClickListener implements AdapterView.OnItemClickListener {
	final RankingListActivity activity;

	RankingListItemClickListener(RankingListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
