/*
 * Keeps RecommendFragment's currentItem and oldPosition in step with the ViewPager. Auto-scroll
 * then continues from wherever the user swiped, and only one dot in ll_dots_line carries the
 * focused background at a time.
 */
package com.brivolio.android.quickask.activity.find;

import android.support.v4.view.ViewPager;

import com.brivolio.android.quickask.R;

/**
 * 翻页时记下当前页, 把它的点标成选中, 上一页的点还原。
 */
class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	final RecommendFragment fragment;

	BannerPageChangeListener(RecommendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		// Set before the dot check, so auto-scroll follows the visible page even when there are no
		// dots.
		fragment.currentItem = position;
		// 没有轮播图时只有一张占位图, 没有点
		if (position < fragment.ll_dots_line.getChildCount()) {
			// oldPosition is only updated inside this check, after a position has been proven to
			// index an existing dot.
			fragment.ll_dots_line.getChildAt(fragment.oldPosition).setBackgroundResource(R.drawable.chat_game_change);
			fragment.ll_dots_line.getChildAt(position).setBackgroundResource(R.drawable.dot_focused);
			fragment.oldPosition = position;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
