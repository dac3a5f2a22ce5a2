/*
 * Pull from the top sets FindActivity back to page 1 and reloads; a pull from the bottom
 * increments the page and requests it, which FindLoadCallback undoes if it fails.
 */
package com.brivolio.android.quickask.activity.find;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FindRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final FindActivity activity;

	FindRefreshListener(FindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
			activity.page = 1;
			activity.requestList();
		} else {
			activity.page++;
			activity.requestList();
		}
	}

}
