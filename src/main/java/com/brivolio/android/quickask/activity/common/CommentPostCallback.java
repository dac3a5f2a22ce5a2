/*
 * Handles the server reply to a comment post. Failure shows a toast and hides the loading
 * indicator. Success first raises the visible comment count by one, whatever the error_code, then
 * parses the body and stamps lastCommentTime. Only code "0" shows the toasts and dismisses the
 * dialog. Every success path ends by calling updateCommentState, hiding loadingView, showing
 * contentView and hiding loading.
 */
package com.brivolio.android.quickask.activity.common;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.cache.DailyCheckHelper;
import com.brivolio.android.quickask.utils.ToastUtil;

import java.util.Date;

class CommentPostCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final DetailsBaseActivity activity;
    final Dialog dialog;

    @SuppressLint("ShowToast")
    @Override
    public void onFailure(final com.lidroid.xutils.exception.HttpException status, final String html) {
        Toast.makeText(activity.context, "评论失败", Toast.LENGTH_SHORT)
                .show();

        activity.hideLoading();

    }

    @Override
    public void onSuccess(
            final com.lidroid.xutils.http.ResponseInfo<String> response) {
        // The count is raised before the reply is parsed, so a reply with a non-"0" code still
        // adds one to the displayed number.
        activity.commentCountView.setVisibility(View.VISIBLE);
        if ((activity.commentCountView.getText() != null)
                && !TextUtils.isEmpty(activity.commentCountView
                .getText())) {
            // This assumes the view holds a decimal integer: "4" becomes 5. Null or empty text
            // goes to the else branch, which starts the count at 1.
            final int commentNum = Integer.parseInt(activity.commentCountView
                    .getText().toString()) + 1;
            activity.commentCountView.setText(commentNum + "");
        } else {
            activity.commentCountView.setText(1 + "");
        }

        final Common common = JsonUtils.fromJson(response.result, Common.class);
        final DetailsBaseActivity currentActivity = activity;
        // lastCommentTime is set in epoch milliseconds on every successful reply, not only when
        // error_code is "0".
        currentActivity.lastCommentTime = new Date().getTime();
        if ("0".equals(common.error_code)) {
            if (!(DailyCheckHelper.isAlreadyDoneToday(activity.context, "task_comment"))) {

                ToastUtil.showWithIcon(activity.context, "完成任务经验+15", Toast.LENGTH_SHORT, true);
            }

            Toast.makeText(activity.context, "发表成功", Toast.LENGTH_SHORT)
                    .show();
            // For any other code the dialog stays open.
            dialog.dismiss();
        }
        activity.updateCommentState();
        activity.loadingView.setVisibility(View.GONE);
        activity.contentView.setVisibility(View.VISIBLE);

        activity.hideLoading();
    }
    CommentPostCallback(final DetailsBaseActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
