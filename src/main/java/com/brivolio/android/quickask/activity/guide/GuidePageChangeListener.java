/*
 * Tracks the quick guide's pager. Each selected page index is stored in currentPage, and the enter
 * button is visible only on index 3 (the fourth page, since indexes start at zero); every other
 * page hides it.
 */
package com.brivolio.android.quickask.activity.guide;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

/**
 * ViewPager page change listener in quick guide
 */
class GuidePageChangeListener implements OnPageChangeListener {

    final QuickGuideActivity activity;

    GuidePageChangeListener(QuickGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int arg0) {
        activity.currentPage = arg0;
        if (arg0 == 3)
            activity.enterButton.setVisibility(View.VISIBLE);
        else
            activity.enterButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Scroll progress and scroll-state changes need no handling; only the settled page matters
     * here.
     */
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // No operation
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // No operation
    }
}
