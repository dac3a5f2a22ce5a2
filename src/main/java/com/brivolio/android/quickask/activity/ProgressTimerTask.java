/*
 * TimerTask whose run executes on the Timer's thread and posts message code 1 to
 * activity.cacheListener, so the handling happens on that handler's thread.
 */
package com.brivolio.android.quickask.activity;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {

	final VideoViewPlayingActivity activity;
	
	ProgressTimerTask(VideoViewPlayingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {

		activity.cacheListener.sendEmptyMessage(1);

	}

}
