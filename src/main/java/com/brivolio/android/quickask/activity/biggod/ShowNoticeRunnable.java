package com.brivolio.android.quickask.activity.biggod;

import android.view.View;

/**
 * Shows the voice panel when it is posted, for callers that need it visible after a delay.
 */
class ShowNoticeRunnable implements Runnable {
	final BgQuickAskActivity activity;

	ShowNoticeRunnable(BgQuickAskActivity activity) {
		this.activity = activity;
	}
	public void run() {
		activity.voicePanel.setVisibility(View.VISIBLE);
	}
}
