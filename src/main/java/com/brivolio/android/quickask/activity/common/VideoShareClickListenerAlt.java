/*
 * Runs the same click sequence as VideoShareClickListener, passing identical arguments to
 * VideoPlayerLauncher.
 */
package com.brivolio.android.quickask.activity.common;

import android.view.View;

import com.brivolio.android.quickask.bean.biggod.Video;
import com.brivolio.android.quickask.utils.BitmapDecoder;
import com.brivolio.android.quickask.utils.ImageFileUtils;
import com.brivolio.android.quickask.utils.VideoPlayerLauncher;

class VideoShareClickListenerAlt implements View.OnClickListener {
	final BaseQuestionDetial activity;
	final Video video;

	VideoShareClickListenerAlt(BaseQuestionDetial activity, Video video) {
		this.activity = activity;
		this.video = video;
	}

	@Override
	public void onClick(View view) {
		// Audio state changes only when a player was created and has not yet completed.
		if (activity.audioPlayer != null) {
			activity.playState = 2;
			activity.updateAudioState(2);
			activity.playAudio(activity.audioFile);
		}
		new VideoPlayerLauncher(activity.context, video,
				activity.shareQuestionId, "0", "", activity.fromVideo).play();
		// These BitmapDecoder members are static, so clearing them resets shared image-selection
		// state for every user of that class, not just this screen.
		BitmapDecoder.pathList.clear();
		BitmapDecoder.bitmapList.clear();
		BitmapDecoder.selectedIndex = 0;
		BitmapDecoder.nameList.clear();
		ImageFileUtils.clearFormatsDir();
	}
}
