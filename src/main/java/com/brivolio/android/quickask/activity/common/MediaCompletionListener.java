/*
 * When audio playback ends, resets the activity's play state, releases the MediaPlayer and clears
 * audioPlayer.
 */
package com.brivolio.android.quickask.activity.common;

import android.media.MediaPlayer;

class MediaCompletionListener implements MediaPlayer.OnCompletionListener {

	final BaseQuestionDetial activity;

	MediaCompletionListener(BaseQuestionDetial activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.updateAudioState(2);
		activity.playState = 0;
		mp.release();
		// Nulling the field makes checks such as audioPlayer != null see that no player exists.
		activity.audioPlayer = null;
	}

}
