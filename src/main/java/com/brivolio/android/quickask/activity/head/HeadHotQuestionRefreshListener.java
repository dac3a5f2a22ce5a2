/*
 * Pull-to-refresh handler for the hot-question list. Pulling down reloads the activity's current
 * page. Any other mode counts as loading more: it first raises the shared page counter, then loads
 * that page.
 */
package com.brivolio.android.quickask.activity.head;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HeadHotQuestionRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> {
    final HeadHotQuestionActivity activity;

    HeadHotQuestionRefreshListener(HeadHotQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> view) {
        // 下拉重取当前页, 上拉取下一页
        if (view.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            activity.loadList(activity.page);
        } else {
            activity.page++;
            activity.loadList(activity.page);
        }
    }
}
