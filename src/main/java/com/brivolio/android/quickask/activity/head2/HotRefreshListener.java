package com.brivolio.android.quickask.activity.head2;

import com.brivolio.android.quickask.view.xlistview.PagedRefreshListener;

/**
 * Refreshes and pages hotList, counting pages in hotPage.
 */
class HotRefreshListener implements PagedRefreshListener {
    final HeadHotAndTakeActivity activity;

    HotRefreshListener(HeadHotAndTakeActivity activity) {
        this.activity = activity;
    }

    private void finishRefresh() {
        activity.hotList.stopRefresh();
        activity.hotList.stopLoadMore();
        activity.hotList.setRefreshTime("刚刚");
    }

    @Override
    public void onLoadMore() {
        // Load-more advances hotPage before loading it.
        activity.hotPage++;
        activity.loadHotQuestions(activity.hotPage);
        finishRefresh();
    }

    @Override
    public void onRefresh() {
        // Refresh resets hotPage to 1, so the list is cleared and reloaded.
        activity.hotPage = 1;
        activity.loadHotQuestions(activity.hotPage);
        finishRefresh();
    }
}
