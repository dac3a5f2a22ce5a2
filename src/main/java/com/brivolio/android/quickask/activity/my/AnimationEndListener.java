/*
 * Image-load callback that hides the question detail activity's banner image once loading
 * completes, setting it to GONE so it also gives up its layout space.
 */
package com.brivolio.android.quickask.activity.my;

import android.view.View;

import com.brivolio.android.quickask.view.imageview.ImageLoadCallback;

class AnimationEndListener extends ImageLoadCallback {

	final MyQuestionDetailActivity activity;

	AnimationEndListener(MyQuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		activity.bannerImage.setVisibility(View.GONE);
	}
}
