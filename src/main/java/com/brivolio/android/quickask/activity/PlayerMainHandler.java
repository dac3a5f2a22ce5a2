/*
 * Uses the no-argument Handler constructor, so it runs on the looper of the thread that created
 * it. That thread must have a looper, and the view changes here are valid only if it is the main
 * thread. Message codes other than 0 and 1 are ignored.
 */
package com.brivolio.android.quickask.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Main-thread handler: 0 shows cached state and enables both cache buttons, 1 hides controls.
 */
public class PlayerMainHandler extends Handler {

	final VideoViewPlayingActivity activity;
	
	public PlayerMainHandler(VideoViewPlayingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {

		case 0: {
			activity.showCachedState();
			activity.cacheView.setClickable(true);
			activity.cacheButtonView.setClickable(true);
			break;
		}
		case 1: {
			activity.hideControls();
			break;
		}
		default:
			break;
		}
	}
}
