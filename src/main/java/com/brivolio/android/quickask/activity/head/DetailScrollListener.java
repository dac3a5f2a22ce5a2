/*
 * Switches which of the two tab indicators drives the shared ViewPager as the detail list scrolls.
 * The bottom indicator's visibility is the only record of which one is currently active.
 */
package com.brivolio.android.quickask.activity.head;

import android.view.View;
import android.widget.AbsListView;

//标签栏滚出屏幕后, 用页面底部的那份标签栏接管翻页; 滚回来时还给列表里的那份
class DetailScrollListener implements AbsListView.OnScrollListener {
    private final HeadGameDetailActivity activity;

    DetailScrollListener(HeadGameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Acting only when the state changes avoids rebinding the pager on every scroll callback.
        // For example, firstVisibleItem 3 with the bottom indicator already visible does nothing.
        boolean pinned = activity.tabIndicator.getVisibility() == View.VISIBLE;
        if (firstVisibleItem >= 1 && !pinned) {
            activity.tabIndicator.setVisibility(View.VISIBLE);
            activity.tabIndicator.setViewPager(activity.viewPager, activity.currentTab);
        } else if (firstVisibleItem < 1 && pinned) {
            activity.tabIndicator.setVisibility(View.GONE);
            activity.headerIndicator.setViewPager(activity.viewPager, activity.currentTab);
        }
    }
}
