package com.brivolio.android.quickask.activity.head;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HotManagerPullListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> {
    private final HeadAddHotManagerActivity activity;

    HotManagerPullListener(HeadAddHotManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // On a pull from the start, page "1" is reloaded. Otherwise the current hotPage is requested and
        // then incremented, so hotPage always holds the next page to ask for.
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            activity.loadThemes("1");
            activity.hotPage = 2;
        } else {
            activity.loadThemes("" + activity.hotPage);
            activity.hotPage++;
        }
    }
}
