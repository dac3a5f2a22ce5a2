/*
 * Handles taps on SearchGameFragment's game list by opening HeadGameDetailActivity with the tapped
 * game's id under "game_id".
 */
package com.brivolio.android.quickask.activity.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivolio.android.quickask.activity.head.HeadGameDetailActivity;

//点游戏: 打开这个游戏的页面
class GameItemClickListener implements AdapterView.OnItemClickListener {
	final SearchGameFragment fragment;

	GameItemClickListener(SearchGameFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 下拉刷新的头占第0行
		Intent intent = new Intent(fragment.getActivity(), HeadGameDetailActivity.class);
		// e.g. list row 3 maps to games[2]; the header row 0 would give index -1.
		intent.putExtra("game_id", fragment.games.get(position - 1).id);
		fragment.startActivity(intent);
	}
}
