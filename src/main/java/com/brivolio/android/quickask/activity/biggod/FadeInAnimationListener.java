/*
 * Makes the image area of BgQuickAskActivity visible when a fade-in animation ends.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.view.View;
import android.view.animation.Animation;

/**
 * 图片区渐显: 动画结束时保持显示 (与渐隐的 FadeAnimationListener 相对)
 */
class FadeInAnimationListener implements Animation.AnimationListener {
	final BgQuickAskActivity activity;

	FadeInAnimationListener(BgQuickAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Setting VISIBLE at the end keeps the area shown after the animation finishes; start and
		// repeat need no action.
		activity.imageLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
