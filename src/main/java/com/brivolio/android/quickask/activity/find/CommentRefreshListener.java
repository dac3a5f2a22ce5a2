/*
 * Turns pull gestures on FindCommentActivity's list into page requests. Pulling from the start
 * clears comments and reloads page 1. Any other mode raises page by one and loads that page, and
 * CommentListCallback lowers page again if the load fails.
 */
package com.brivolio.android.quickask.activity.find;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommentRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> {
    final FindCommentActivity activity;

    @Override
    public void onRefresh(
            final PullToRefreshBase<ListView> refreshView) {
        final FindCommentActivity activity2 = activity;
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            activity2.comments.clear();
            activity2.page = 1;
            activity2.loadComments();
        } else {
            // page is raised before the request is sent, so the callback reads the new value when
            // deciding whether to clear or append.
            activity2.page++;
            activity2.loadComments();
        }
    }

    CommentRefreshListener(
            final FindCommentActivity activity) {
        this.activity = activity;
    }
}
