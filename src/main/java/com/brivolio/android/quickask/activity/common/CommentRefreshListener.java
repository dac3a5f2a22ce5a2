package com.brivolio.android.quickask.activity.common;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh handler: pulling down reloads from page 1, pulling up loads the next page.
 */
class CommentRefreshListener implements com.handmark.pulltorefresh.library.m_2<ListView> {
    final FindCommentActivity activity;

    @Override
    public void a(
            final PullToRefreshBase<ListView> refreshView) {
        final FindCommentActivity activity2 = activity;
        if (refreshView.g()) {
            // The list is cleared and page reset before loading, so the reload starts from an
            // empty list.
            activity2.comments.clear();
            activity2.page = 1;
            activity2.loadComments();
        } else {
            activity2.page++;
            activity2.loadComments();
        }
    }

    CommentRefreshListener(
            final FindCommentActivity activity) {
        this.activity = activity;
    }
}
