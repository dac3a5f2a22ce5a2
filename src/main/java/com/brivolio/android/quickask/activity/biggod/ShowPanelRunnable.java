/*
 * Makes panelLayout visible when run; as a Runnable it can be queued to run later instead of at
 * once.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.view.View;

class ShowPanelRunnable implements Runnable {
	final BgQuickAskActivity activity;

	ShowPanelRunnable(BgQuickAskActivity activity) {
		this.activity = activity;
	}
	public void run() {
		activity.panelLayout.setVisibility(View.VISIBLE);
	}
}
