/*
 * Global-layout callback that stores the header indicator's measured height as the second entry of
 * headerHeights, then asks the activity to adjust its header height.
 */
package com.brivolio.android.quickask.activity.head;

import android.view.ViewTreeObserver;

//布局好以后量出标签栏的高度 (headerHeights[1]), 再看第一个标签是否放得下
class PagerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final HeadGameDetailActivity activity;

    PagerLayoutListener(HeadGameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.headerHeights = new int[] { 0, activity.headerIndicator.getHeight() };
        activity.adjustHeaderHeight();
    }
}
