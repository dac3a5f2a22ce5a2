package com.brivolio.android.quickask.activity.head;

import android.support.v4.view.ViewPager;

//切换标签: 记下当前标签, 让标签页按它的高度调整
class HeaderIndicatorPageListener implements ViewPager.OnPageChangeListener {
    private final HeadGameDetailActivity activity;

    HeaderIndicatorPageListener(HeadGameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentTab = position;
        if (activity.pageListener != null) {
            activity.pageListener.setPageHeight(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
