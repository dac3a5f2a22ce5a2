/*
 * Pages the hot manager's search results. A pull from the start requests page "1" and sets
 * searchPage to 2. A pull from the end requests the current searchPage and then advances it, so it
 * names the next page.
 */
package com.brivolio.android.quickask.activity.head;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

//搜索结果列表的下拉监听
class HotManagerLoadMoreListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> {
    private final HeadAddHotManagerActivity activity;

    HotManagerLoadMoreListener(HeadAddHotManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            activity.searchThemes("1");
            activity.searchPage = 2;
        } else {
            activity.searchThemes("" + activity.searchPage);
            activity.searchPage++;
        }
    }
}
