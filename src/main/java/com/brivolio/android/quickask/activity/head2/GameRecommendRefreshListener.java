package com.brivolio.android.quickask.activity.head2;

import com.brivolio.android.quickask.view.xlistview.PagedRefreshListener;

/**
 * Drives the pull-to-refresh list of GameRecommendActivity; both gestures load through
 * activity.firstPage.
 */
class GameRecommendRefreshListener implements PagedRefreshListener {
    final GameRecommendActivity activity;

    GameRecommendRefreshListener(GameRecommendActivity activity) {
        this.activity = activity;
    }

    /**
     * The list's stopRefresh and stopLoadMore run right after the load is requested, without
     * waiting for it to finish.
     */
    private void finishRefresh() {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.listView.setRefreshTime("刚刚");
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the load, so each load-more requests the next page.
        activity.firstPage++;
        activity.loadPage(activity.firstPage);
        finishRefresh();
    }

    @Override
    public void onRefresh() {
        // Refresh reloads from page 1.
        activity.firstPage = 1;
        activity.loadPage(activity.firstPage);
        finishRefresh();
    }
}
