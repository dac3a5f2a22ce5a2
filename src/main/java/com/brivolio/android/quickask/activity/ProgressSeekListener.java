/*
 * Keeps the seek bar and playback in step during a user drag by pausing and then restarting the
 * PlaybackProgressHandler refresh loop.
 */
package com.brivolio.android.quickask.activity;

import android.widget.SeekBar;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

	final VideoViewPlayingActivity activity;
	
	ProgressSeekListener(VideoViewPlayingActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Shows the dragged position in currentTimeView while the thumb moves.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// fromUser is ignored, so progress set by the handler also rewrites the time label.
		activity.formatTime(activity.currentTimeView, progress);

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

		// Stops the periodic refresh so it cannot move the thumb while the user holds it.
		activity.progressHandler.removeMessages(1);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		int seekPosition = seekBar.getProgress();
		activity.videoView.seekTo(seekPosition);
		// Restarts the refresh loop at once.
		activity.progressHandler.sendEmptyMessage(1);

		// Dropping the thumb exactly at the end, once playback has started, closes the activity.
		if (seekPosition == activity.duration && activity.currentPosition > 0) {

			activity.finish();
		}

	}

}
