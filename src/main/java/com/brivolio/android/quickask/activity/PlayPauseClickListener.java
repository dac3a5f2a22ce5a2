/*
 * Toggles playback on the video activity and swaps the button image to show what the next tap will
 * do.
 */
package com.brivolio.android.quickask.activity;

import android.view.View;

import com.brivolio.android.quickask.R;

class PlayPauseClickListener implements android.view.View.OnClickListener {

	final VideoViewPlayingActivity activity;
	
	PlayPauseClickListener(VideoViewPlayingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {

		if (activity.videoView.isPlaying()) {
			
			// Pausing shows the play image. Continuing calls resume rather than start and shows
			// the pause image.
			activity.playButton.setImageResource(R.drawable.video_play_button_gray);
			activity.videoView.pause();
		} else {
			
			activity.playButton.setImageResource(R.drawable.video_pause_button_gray);
			activity.videoView.resume();
		}
	}

}
