package com.brivolio.android.quickask.activity.biggod;

import android.view.View;
import android.widget.AbsListView;

// 内部类：listView滑动距离监听器
class ListScrollListener implements AbsListView.OnScrollListener {
    final BgRecommendActivity activity;
    ListScrollListener(BgRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // hasMore is true only during a fling, which hands alpha updates over to onScroll.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            activity.hasMore = true;
        } else {
            activity.hasMore = false;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int itemNum = firstVisibleItem;
        // maxPage holds the first visible item index, not a page count.
        activity.maxPage = itemNum;
        if (activity.hasMore && (itemNum == 0)) {
            // Same formula as the touch listener, applied while flinging near the top.
            activity.titleAlpha = (float) activity.getListScrollY() / activity.currentPage;
            activity.bannerContainer.setAlpha(activity.titleAlpha);
        }
        // Once the header has scrolled past, the banner is fully opaque and the subtitle shows.
        if (activity.maxPage >= 1) {
            activity.bannerContainer.setAlpha(1);
            activity.headerSubtitle.setVisibility(View.VISIBLE);
        } else {
            activity.headerSubtitle.setVisibility(View.INVISIBLE);
        }
    }
}
