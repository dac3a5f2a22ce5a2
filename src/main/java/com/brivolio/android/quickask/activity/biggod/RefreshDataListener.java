/*
 * Each top pull-down raises the activity's pageNo by one and then calls loadMessages, so the
 * counter has already moved when the load starts.
 */
package com.brivolio.android.quickask.activity.biggod;

import com.brivolio.android.quickask.utils.OnTopRefreshListener;

/**
 * 聊天列表在顶部下拉: 读出更早的一页聊天记录
 */
class RefreshDataListener implements OnTopRefreshListener {
	final BgQuickAskActivity activity;

	RefreshDataListener(BgQuickAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTopRefresh() {
		activity.pageNo++;
		activity.loadMessages();
	}
}
