/*
 * When run, it only makes the activity's voicePanel visible, so posting it delays the panel by
 * whatever delay the post uses.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.view.View;

/**
 * Shows the voice panel when it is posted, for callers that need it visible after a delay.
 */
class ShowVoicePanelRunnable implements Runnable {
	final BgQuickAskActivity activity;

	ShowVoicePanelRunnable(BgQuickAskActivity activity) {
		this.activity = activity;
	}
	public void run() {
		activity.voicePanel.setVisibility(View.VISIBLE);
	}
}
