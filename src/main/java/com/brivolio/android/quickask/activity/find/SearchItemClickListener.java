/*
 * Handles taps on SearchUserActivity's result list. Under any tag other than "user" it opens
 * HeadGameDetailActivity with the tapped game's id; under "user" a tap does nothing.
 */
package com.brivolio.android.quickask.activity.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivolio.android.quickask.activity.head.HeadGameDetailActivity;

//搜索结果: 点游戏打开这个游戏的页面; 应用里没有用户的主页, 点用户不打开页面
class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final SearchUserActivity activity;

	SearchItemClickListener(SearchUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!"user".equals(activity.tag)) {
			// 下拉刷新的头占第0行
			Intent intent = new Intent(activity, HeadGameDetailActivity.class);
			// e.g. row 2 maps to games[1]; this relies on the list showing the game adapter, as
			// SearchEditorActionListener arranges.
			intent.putExtra("game_id", activity.games.get(position - 1).id);
			activity.startActivity(intent);
		}
	}
}
