/*
 * Tracks the answer list's scroll to drive the header banner. It records fling state in mHasMore
 * and the first visible row in scrollOffset, which AlphaTouchListener also reads. During a fling
 * with the header row on screen, it sets alpha from scroll distance over header height. Past the
 * first row the header is opaque and the subtitle shown.
 */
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
        // mHasMore is true only during a fling, which hands alpha updates over to onScroll.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            activity.mHasMore = true;
        } else {
            activity.mHasMore = false;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int itemNum = firstVisibleItem;
        // scrollOffset holds the first visible item index.
        activity.scrollOffset = itemNum;
        // This is the fling counterpart of the drag case in AlphaTouchListener; the two test
        // opposite values of mHasMore, so only one of them sets alpha for a given state.
        if (activity.mHasMore && (itemNum == 0)) {
            activity.touchY = (float) activity.getListScrollY() / activity.headerHeight;
            activity.mHeaderLayout.setAlpha(activity.touchY);
        }
        // The subtitle appears only once the header row is off screen, for example at
        // firstVisibleItem 1; at 0 it is INVISIBLE, so its space is kept.
        if (activity.scrollOffset >= 1) {
            activity.mHeaderLayout.setAlpha(1);
            activity.mHeaderSubtitle.setVisibility(View.VISIBLE);
        } else {
            activity.mHeaderSubtitle.setVisibility(View.INVISIBLE);
        }
    }
}
