/*
 * Handles messages on the looper passed to its constructor, and message 0 can block that thread.
 * Message 0 waits until playerState is PLAYER_IDLE. It then sets the path, restores any saved
 * position, starts playback and marks the state PLAYER_PREPARING.
 */
package com.brivolio.android.quickask.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class VideoPrepareHandler extends Handler {

	final VideoViewPlayingActivity activity;
	public VideoPrepareHandler(VideoViewPlayingActivity activity,Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 0:
			// Waits until the previous playback signals SYNC_Playing before setting a new path.
			synchronized (activity.SYNC_Playing) {
				// wait releases the SYNC_Playing lock, so the thread that sets PLAYER_IDLE must
				// call notify on that same object. An interrupt leaves the loop, and setup carries
				// on anyway.
				while (activity.playerState != PlayerState.PLAYER_IDLE) {

					try {
						activity.SYNC_Playing.wait();
					} catch (InterruptedException e) {

						e.printStackTrace();
						break;
					}
				}
			}

			activity.videoView.setVideoPath(activity.initUrl);

			// The saved position is used once and reset to 0, so the next prepare starts from the
			// beginning.
			if (activity.lastPosition > 0) {

				activity.videoView.seekTo(activity.lastPosition);
				activity.lastPosition = 0;
			}

			activity.videoView.showCacheInfo(true);
			activity.videoView.start();

			activity.playerState = PlayerState.PLAYER_PREPARING;
			break;
		}

	}
}
