package com.brivolio.android.quickask.activity.biggod;

import android.view.ViewTreeObserver;

// 内部类：页面测量高度监听器
class HeightPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final BgRecommendActivity activity;

    HeightPreDrawListener(BgRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // Stores the header height in headerHeight, which the scroll code divides by to get the
        // banner alpha.
        activity.headerHeight = activity.headerView.getMeasuredHeight();
        // Returning true lets the draw go ahead; this listener only records the size.
        return true;
    }
}
