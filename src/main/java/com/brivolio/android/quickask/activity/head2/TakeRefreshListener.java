package com.brivolio.android.quickask.activity.head2;

import com.brivolio.android.quickask.view.xlistview.PagedRefreshListener;

/**
 * Note that this listener works on hotList and hotPage but loads take questions.
 */
class TakeRefreshListener implements PagedRefreshListener {
    final HeadHotAndTakeActivity activity;

    TakeRefreshListener(HeadHotAndTakeActivity activity) {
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
