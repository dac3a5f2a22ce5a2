/*
 * Drives the fade animation of the activity's image overlay: when the animation starts,
 * searchImage gets a fixed drawable as its background, and when it ends, imageLayout is set to
 * GONE.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.view.View;
import android.view.animation.Animation;

import com.brivolio.android.quickask.R;

class FadeAnimationListener implements Animation.AnimationListener {
	final BgQuickAskActivity activity;

	FadeAnimationListener(BgQuickAskActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		// 只有动画结束后，视图才会真正消失
		activity.imageLayout.setVisibility(View.GONE);
	}
	@Override
	public void onAnimationRepeat(Animation animation) {

	}
	@Override
	public void onAnimationStart(Animation animation) {
		activity.searchImage.setBackgroundResource(R.drawable.icon_pause_speeching_3);
	}
}
