/*
 * Pull listener for the collection list that loads the next page only when the pull is not from
 * the start. It increments pageIndex and requests that page. A pull from the start triggers no
 * load.
 */
package com.brivolio.android.quickask.activity.my;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class CollectionRefreshListener implements OnRefreshListener<ListView> {
	final MyCollectionActivity activity;

	CollectionRefreshListener(MyCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (refreshView.getCurrentMode() != PullToRefreshBase.Mode.PULL_FROM_START) {
			activity.pageIndex++;
			activity.loadPage(activity.pageIndex);
		}
	}
}
