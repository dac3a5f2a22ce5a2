/*
 * Calls the base dispatch first so posted runnables still run, then on message 1 refreshes
 * FindNewActivity's adapter and schedules the error-layout fade two seconds later.
 */
package com.brivolio.android.quickask.activity.find;

import android.os.Handler;
import android.os.Message;

class NewFindHandler extends Handler {
	final FindNewActivity activity;

	NewFindHandler(FindNewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		switch (msg.what) {
		case 1:
			activity.adapter.notifyDataSetChanged();
			activity.handler.postDelayed(new NewFindFadeRunnable(this), 2000);
			break;
		default:
			break;
		}
	}

}
