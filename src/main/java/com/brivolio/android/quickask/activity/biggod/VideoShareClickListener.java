/*
 * Plays the given Video through VideoPlayerLauncher when clicked. It passes the question id from
 * the activity's answerDetail together with the fixed arguments "0" and "".
 */
package com.brivolio.android.quickask.activity.biggod;

import android.view.View;

import com.brivolio.android.quickask.bean.biggod.Video;
import com.brivolio.android.quickask.utils.VideoPlayerLauncher;

class VideoShareClickListener implements View.OnClickListener {
	
	final BgQuestionDetailActivity activity;
	final Video video;

	VideoShareClickListener(BgQuestionDetailActivity bgQuestionDetailActivity, Video video) {
		this.activity = bgQuestionDetailActivity;
		this.video = video;
	}

	@Override
	public void onClick(View v) {
		// answerDetail must already be loaded, because its result is read at click time rather
		// than at construction.
		VideoPlayerLauncher videoLuncher = new VideoPlayerLauncher(
				activity.context, video, activity.answerDetail.result.qid, "0", "");
		videoLuncher.play();
	}

}
