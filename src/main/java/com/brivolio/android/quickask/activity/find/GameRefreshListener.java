/*
 * Maps the pull direction of SearchGameFragment's list to a page number and asks the fragment for
 * games.
 */
package com.brivolio.android.quickask.activity.find;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GameRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final SearchGameFragment fragment;

	GameRefreshListener(SearchGameFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// 下拉从第1页重取, 上拉取下一页
		if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
			fragment.page = 1;
		} else {
			fragment.page++;
		}
		// page is set before the request, so GameListCallback reads the page it must merge. The
		// "3" is passed unchanged in both directions.
		fragment.requestGames("3");
	}
}
