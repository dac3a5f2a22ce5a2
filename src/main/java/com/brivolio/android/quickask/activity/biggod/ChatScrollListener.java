/*
 * Hides all panels and the keyboard of BgQuickAskActivity when the user starts dragging its chat
 * list.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.widget.AbsListView;

/**
 * 手指拖动聊天列表时收起所有面板和键盘
 */
class ChatScrollListener implements AbsListView.OnScrollListener {
	final BgQuickAskActivity activity;

	ChatScrollListener(BgQuickAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fling and idle states do not trigger it.
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
			activity.hideAllPanels();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
