/*
 * Click listener that seeks back by 30 in the units getCurrentPosition reports. The value goes to
 * seekTo as computed, so position 10 gives -20.
 */
package com.brivolio.android.quickask.activity;

import android.view.View;

class SkipBackClickListener implements android.view.View.OnClickListener {

	final VideoViewPlayingActivity activity;
	
	SkipBackClickListener(VideoViewPlayingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {

		activity.videoView.seekTo(activity.videoView.getCurrentPosition() - 30);
	}

}
