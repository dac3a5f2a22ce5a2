/*
 * Handler tied to the video activity and to the looper of the thread that creates it. Its
 * handleMessage only reads the message code.
 */
package com.brivolio.android.quickask.activity;

import android.os.Handler;
import android.os.Message;

class PlayerMessageHandler extends Handler {

	final VideoViewPlayingActivity activity;
	
	PlayerMessageHandler(VideoViewPlayingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		int what = msg.what;
	}
}
