/*
 * Pull from the top reloads FindNewActivity from page 1; any other pull mode increments the page
 * and requests the next one.
 */
package com.brivolio.android.quickask.activity.find;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NewFindRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final FindNewActivity activity;

	NewFindRefreshListener(FindNewActivity activity) {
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
