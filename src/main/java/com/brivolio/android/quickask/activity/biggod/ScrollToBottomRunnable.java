/*
 * Scrolls messageList to its end by selecting its item count, one past the last index.
 */
package com.brivolio.android.quickask.activity.biggod;

class ScrollToBottomRunnable implements Runnable {
	final BgQuickAskActivity activity;

	ScrollToBottomRunnable(BgQuickAskActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.messageList.setSelection(activity.messageList.getCount());
	}
}
