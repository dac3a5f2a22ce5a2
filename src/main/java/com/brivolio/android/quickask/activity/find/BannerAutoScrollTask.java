/*
 * Starts banner auto-scroll on a RecommendFragment. run() creates a new single-thread scheduler
 * and stores it on the fragment, so it can be shut down later. Every 4 seconds, after a first
 * 4-second delay, the task advances currentItem and posts message 0 to the fragment's handler, so
 * the page turn itself happens on the handler's thread.
 */
package com.brivolio.android.quickask.activity.find;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 开始自动轮播: 新建 scheduledExecutor, 每4秒往后翻一页, 到最后一页再回到第一页; onStop 时关掉它。
 */
class BannerAutoScrollTask implements Runnable {
	final RecommendFragment fragment;

	BannerAutoScrollTask(RecommendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
		fragment.scheduledExecutor.scheduleAtFixedRate(new Runnable() {
			@Override
			public void run() {
				// With no images the tick does nothing, which also keeps the modulo below from
				// dividing by zero.
				if (fragment.recommend_images.size() > 0) {
					// Wraps around the list, e.g. with 3 images currentItem goes 1, 2, 0, 1.
					fragment.currentItem = (fragment.currentItem + 1) % fragment.recommend_images.size();
					fragment.handler.sendEmptyMessage(0);
				}
			}
		}, 4, 4, TimeUnit.SECONDS);
	}
}
