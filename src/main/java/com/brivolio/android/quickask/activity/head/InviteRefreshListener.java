/*
 * Pull handler for the invite list: any pull reruns searchUsers with the current trimmed search
 * text, and searchUsers decides which page is fetched.
 */
package com.brivolio.android.quickask.activity.head;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

//上拉: 取搜索结果的下一页
class InviteRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private final HeadInviteActivity activity;

    InviteRefreshListener(HeadInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.searchUsers(activity.searchInput.getText().toString().trim());
    }
}
