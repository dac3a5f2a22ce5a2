/*
 * Pages the themes list of the added-themes screen. A pull from the start reloads page "1" and
 * sets page to 2. A pull from the end requests the current page and then increments it, keeping
 * page one ahead of the last request.
 */
package com.brivolio.android.quickask.activity.head;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HotedPullListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> {
    private final HeadAddHotedActivity activity;

    HotedPullListener(HeadAddHotedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            activity.loadThemes("1");
            activity.page = 2;
        } else {
            activity.loadThemes("" + activity.page);
            activity.page++;
        }
    }
}
