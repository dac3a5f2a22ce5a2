/*
 * Item listener for AllRankingActivity's list. onItemClick is empty, so a tap leaves the
 * activity's state untouched.
 */
package com.brivolio.android.quickask.activity.find;

import android.view.View;
import android.widget.AdapterView;

//智囊团里的用户: 应用里没有用户的主页, 点了不打开页面
class RankingItemClickListener implements AdapterView.OnItemClickListener {
	final AllRankingActivity activity;

	RankingItemClickListener(AllRankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
