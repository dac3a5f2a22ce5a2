/*
 * Runnable that calls hideControls on the video activity on whichever thread runs it.
 */
package com.brivolio.android.quickask.activity;

class PlaybackRunnable implements Runnable {

	final VideoViewPlayingActivity activity;
	
	PlaybackRunnable(VideoViewPlayingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {

		activity.hideControls();
	}

}
