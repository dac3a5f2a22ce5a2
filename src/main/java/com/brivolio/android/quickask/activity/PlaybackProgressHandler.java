/*
 * Drives the playback progress display. Message 1 samples position and duration, updates both time
 * labels and the seek bar, and then schedules message 1 again 200 later through progressHandler.
 * One message therefore keeps the loop running until message 1 is removed, as ProgressSeekListener
 * does during a drag. Message 2 reports a playback error and closes the activity.
 */
package com.brivolio.android.quickask.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.brivolio.android.quickask.utils.ToastUtil;

class PlaybackProgressHandler extends Handler {

	final VideoViewPlayingActivity activity;
	
	PlaybackProgressHandler(VideoViewPlayingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 1:
			activity.currentPosition = activity.videoView.getCurrentPosition();
			activity.duration = activity.videoView.getDuration();
			activity.formatTime(activity.currentTimeView, activity.currentPosition);
			activity.formatTime(activity.totalTimeView, activity.duration);
			// The seek bar's max and progress use the same sampled values as the labels, so the
			// bar's range follows getDuration.
			activity.progressSeekBar.setMax(activity.duration);
			activity.progressSeekBar.setProgress(activity.currentPosition);
			activity.progressHandler.sendEmptyMessageDelayed(1, 200);
			// Enables the cache button (R.id.download) once playback has a positive duration; setting the
			// flag makes this happen only once.
			if (!activity.isSeeking && activity.lockCount <= 0
					&& !activity.cacheViewEnabled
					&& activity.videoView.getDuration() > 0) {
				
				activity.cacheView.setClickable(true);
				activity.cacheView.setFocusable(true);
				activity.cacheView.setOnClickListener(activity);
				activity.cacheView.setTextColor(Color.WHITE);
				activity.cacheViewEnabled = true;
			}
			break;
		case 2:
			// The error toast uses context2, and the activity then finishes.
			ToastUtil.show(activity.context2, "播放出错", Toast.LENGTH_SHORT);
			activity.finish();
			break;
		default:
			break;
		}
	}
}
