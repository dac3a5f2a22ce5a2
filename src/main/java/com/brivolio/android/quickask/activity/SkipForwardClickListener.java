/*
 * Click listener that seeks forward by 30 in the units getCurrentPosition reports. For example,
 * 1000 gives 1030, and nothing here checks the result against getDuration.
 */
package com.brivolio.android.quickask.activity;

import android.view.View;

class SkipForwardClickListener implements android.view.View.OnClickListener {

	final VideoViewPlayingActivity activity;
	
	SkipForwardClickListener(VideoViewPlayingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {

		activity.videoView.seekTo(activity.videoView.getCurrentPosition() + 30);
	}

}
