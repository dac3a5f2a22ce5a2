package com.brivolio.android.quickask.activity.head;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HotManagerPullListener implements com.handmark.pulltorefresh.library.m_2<ListView> {
    private final HeadAddHotManagerActivity activity;

    HotManagerPullListener(HeadAddHotManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        // When g() is true, page "1" is reloaded. Otherwise the current hotPage is requested and
        // then incremented, so hotPage always holds the next page to ask for.
        if (refreshView.g()) {
            activity.loadThemes("1");
        } else {
            activity.loadThemes("" + activity.hotPage);
            activity.hotPage++;
        }
    }
}
