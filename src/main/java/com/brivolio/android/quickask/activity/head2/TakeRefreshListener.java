package com.brivolio.android.quickask.activity.head2;

import com.brivolio.android.quickask.view.xlistview.PagedRefreshListener;

/**
 * Refreshes and pages takeList, counting pages in takePage.
 */
class TakeRefreshListener implements PagedRefreshListener {
    final HeadHotAndTakeActivity activity;

    TakeRefreshListener(HeadHotAndTakeActivity activity) {
        this.activity = activity;
    }

    private void finishRefresh() {
        activity.takeList.stopRefresh();
        activity.takeList.stopLoadMore();
        activity.takeList.setRefreshTime("刚刚");
    }

    @Override
    public void onLoadMore() {
        // Load-more advances takePage before loading it.
        activity.takePage++;
        activity.loadTakeQuestions(activity.takePage);
        finishRefresh();
    }

    @Override
    public void onRefresh() {
        // Refresh reloads from page 1.
        activity.takePage = 1;
        activity.loadTakeQuestions(activity.takePage);
        finishRefresh();
    }
}
