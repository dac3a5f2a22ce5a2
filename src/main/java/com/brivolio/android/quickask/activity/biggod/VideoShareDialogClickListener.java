/*
 * Starts playback of the given Video with VideoPlayerLauncher when the dialog's view is clicked,
 * using the question id of the loaded answer and the fixed arguments "0" and "".
 */
package com.brivolio.android.quickask.activity.biggod;

import android.view.View;

import com.brivolio.android.quickask.bean.biggod.Video;
import com.brivolio.android.quickask.utils.VideoPlayerLauncher;

class VideoShareDialogClickListener implements View.OnClickListener {
	
	final BgQuestionDetailActivity activity;
	final Video video;

	VideoShareDialogClickListener(BgQuestionDetailActivity bgQuestionDetailActivity, Video video) {
		this.activity = bgQuestionDetailActivity;
		this.video = video;
	}

	@Override
	public void onClick(View v) {
		// The question id comes from activity.answerDetail when the click happens, so that object
		// must already be set.
		VideoPlayerLauncher videoLuncher = new VideoPlayerLauncher(
				activity.context, video, activity.answerDetail.result.qid, "0", "");
		videoLuncher.play();
	}

}
