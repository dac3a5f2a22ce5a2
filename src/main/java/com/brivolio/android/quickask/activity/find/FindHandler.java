/*
 * Calls the base dispatch first, so posted runnables still run, then on message 1 refreshes
 * FindActivity's adapter and schedules the error-layout fade two seconds later.
 */
package com.brivolio.android.quickask.activity.find;

import android.os.Handler;
import android.os.Message;

class FindHandler extends Handler {
	final FindActivity activity;

	FindHandler(FindActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		switch (msg.what) {
		case 1:
			activity.adapter.notifyDataSetChanged();
			activity.handler.postDelayed(new FindFadeRunnable(this), 2000);
			break;
		default:
			break;
		}
	}

}
