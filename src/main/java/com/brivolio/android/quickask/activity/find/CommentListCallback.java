/*
 * Handles one page of comments for FindCommentActivity's pull-to-refresh list. The page field is
 * shared state that CommentRefreshListener sets before calling loadComments. A failure on page 1
 * shows the network error view, and on later pages it shows a toast and steps page back. On "0",
 * page 1 clears the list before the new items are appended. "200" leaves only pull-down mode.
 * Every path ends in finishRefresh.
 */
package com.brivolio.android.quickask.activity.find;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.brivolio.android.quickask.bean.find.CommentInfo;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

class CommentListCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final FindCommentActivity activity;

    @SuppressLint("ShowToast")
    @Override
    public void onFailure(final com.lidroid.xutils.exception.HttpException status, final String html) {
        if (activity.page == 1) {
            activity.showNetworkError();
        } else {

            ToastUtil.show(activity.context, "网络连接失败,请重新请求",
                    Toast.LENGTH_SHORT);
            // Stepping back makes the next pull-up ask for the same page again: page 3 failing
            // drops page to 2, and the listener raises it back to 3.
            activity.page--;
        }
        activity.finishRefresh();
    }

    @Override
    public void onSuccess(
            final com.lidroid.xutils.http.ResponseInfo<String> response) {
        final CommentInfo commentinfo = JsonUtils.fromJson(response.result,
                CommentInfo.class);
        if ("0".equals(commentinfo.error_code)) {
            if (activity.page == 1) {
                // Page 1 replaces the list, while later pages append to it.
                activity.comments.clear();
            }
            activity.comments.addAll(commentinfo.result);
            activity.commentAdapter.notifyDataSetChanged();
            activity.listView.onRefreshComplete();

        } else if ("200".equals(commentinfo.error_code)) {
            activity.commentAdapter.notifyDataSetChanged();
            activity.listView.onRefreshComplete();

            // From here on only pull-down refresh is offered, so no further pages are requested by
            // pulling up.
            activity.listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
            ToastUtil.show(activity.context, "没有更多数据", Toast.LENGTH_SHORT);
        }
        activity.finishRefresh();


    }

    CommentListCallback(final FindCommentActivity activity) {
        this.activity = activity;
    }
}
