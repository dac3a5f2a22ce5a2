/*
 * Message handler for MyCollectionActivity that forwards each message to the base dispatch; the
 * switch on msg.what that follows acts on no value.
 */
package com.brivolio.android.quickask.activity.my;

import android.os.Handler;
import android.os.Message;

class CollectionHandler extends Handler {
	final MyCollectionActivity activity;

	CollectionHandler(MyCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		switch (msg.what) {

		}
	}
}
