/*
 * Turns the banner ViewPager to the fragment's currentItem whenever any message arrives. The
 * message content is ignored, so message 0 from the auto-scroll task is just a signal.
 */
package com.brivolio.android.quickask.activity.find;

import android.os.Handler;
import android.os.Message;

/**
 * 轮播: 翻到 currentItem 那一页。
 */
class BannerHandler extends Handler {
	final RecommendFragment fragment;

	BannerHandler(RecommendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		fragment.viewpager.setCurrentItem(fragment.currentItem);
	}
}
