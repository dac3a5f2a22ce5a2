package com.brivolio.android.quickask.activity.common;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.brivolio.android.quickask.bean.find.CommentInfo;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

/**
 * Callback for one comment page; page 1 replaces the list, later pages append.
 */
class CommentListCallback extends com.b.a.e.a.d<String> {
    final FindCommentActivity activity;

    @SuppressLint("ShowToast")
    @Override
    public void a(final com.b.a.d.c status, final String html) {
        // A failure on the first page shows the full error screen; on later pages a toast keeps
        // the loaded comments.
        if (activity.page == 1) {
            activity.showNetworkError();
        } else {

            ToastUtil.show(activity.context, "网络连接失败,请重新请求",
                    Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void a(
            final com.b.a.e.h<String> response) {
        final CommentInfo commentinfo = JsonUtils.fromJson(response.a,
                CommentInfo.class);
        if ("0".equals(commentinfo.error_code)) {
            if (activity.page == 1) {
                activity.comments.clear();
            }
            activity.comments.addAll(commentinfo.result);
            activity.adapter.notifyDataSetChanged();
            activity.listView.k();

        } else if ("200".equals(commentinfo.error_code)) {
            activity.adapter.notifyDataSetChanged();
            activity.listView.k();

            activity.listView.setMode(com.handmark.pulltorefresh.library.j.f);
            ToastUtil.show(activity.context, "没有更多数据", Toast.LENGTH_SHORT);
        }
        // Runs for every response code so the refresh spinner always stops.
        activity.finishRefresh();


    }

    CommentListCallback(final FindCommentActivity activity) {
        this.activity = activity;
    }
}
