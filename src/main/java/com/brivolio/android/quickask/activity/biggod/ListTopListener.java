/*
 * Reports, as a ConfirmCallback, whether the chat list is at its very top.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.view.View;

import com.brivolio.android.quickask.utils.ConfirmCallback;

/**
 * 聊天列表是否已在顶部(可以下拉)
 */
class ListTopListener implements ConfirmCallback {
	final BgQuickAskActivity activity;

	ListTopListener(BgQuickAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean isEnabled() {
		View first = activity.messageList.getChildAt(0);
		// Example: first position 0 with the first child's top at -5 gives false, and an empty
		// list gives true.
		return activity.messageList.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= 0);
	}
}
