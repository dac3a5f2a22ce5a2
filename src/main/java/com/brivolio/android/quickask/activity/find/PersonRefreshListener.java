/*
 * Maps the pull direction of SearchPersonFragment's list to a page number and requests users.
 */
package com.brivolio.android.quickask.activity.find;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PersonRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final SearchPersonFragment fragment;

	PersonRefreshListener(SearchPersonFragment fragment) {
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
		// page is already updated here, so PersonListCallback knows whether to replace or append.
		// The "2" is passed unchanged in both directions.
		fragment.requestUsers("2");
	}
}
