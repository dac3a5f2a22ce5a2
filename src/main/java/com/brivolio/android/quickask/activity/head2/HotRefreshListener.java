package com.brivolio.android.quickask.activity.head2;

import com.brivolio.android.quickask.view.xlistview.PagedRefreshListener;

/**
 * Works on takeList and takePage but loads hot questions.
 */
class HotRefreshListener implements PagedRefreshListener {
    final HeadHotAndTakeActivity activity;

    HotRefreshListener(HeadHotAndTakeActivity activity) {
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
