/*
 * A Scroller that ignores every requested duration and always scrolls over scrollDuration
 * milliseconds, 1000 by default, so page turns run at one fixed pace.
 */
package com.brivolio.android.quickask.utils;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 换页滚动时间固定为scrollDuration，让轮播图翻页慢一些
 */
public class ViewPagerScroller extends Scroller {
	private int scrollDuration = 1000;

	public ViewPagerScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// Both overloads pass scrollDuration, so no caller can change the length of a scroll.
		super.startScroll(startX, startY, dx, dy, scrollDuration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, scrollDuration);
	}
}
