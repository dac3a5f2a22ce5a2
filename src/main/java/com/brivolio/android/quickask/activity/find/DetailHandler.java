/*
 * Runs on the thread it is created on and, for message 1, tells the detail activity's adapter that
 * its data changed; any other message is ignored.
 */
package com.brivolio.android.quickask.activity.find;

import android.os.Handler;
import android.os.Message;

class DetailHandler extends Handler {

	final ActivityDetailActivity activity;

	DetailHandler(ActivityDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

}
