/*
 * Handles the click on a comment dialog's submit button and checks the typed text before passing
 * it on. Non-empty text makes the button unclickable, hands targetId, targetType, the dialog and
 * the EditText to activity.submitComment, and then shows a toast. Empty text makes the button
 * clickable again and shows a prompt toast instead.
 */
package com.brivolio.android.quickask.activity.common;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brivolio.android.quickask.utils.ToastUtil;

class CommentSubmitListener implements View.OnClickListener {
    final DetailsBaseActivity activity;
    final EditText commentText;
    final TextView submitButton;
    final String targetId;
    final String targetType;
    final Dialog dialog;
    /**
     * This context is used only for the toasts here. The activity is reached through its own
     * field.
     */
    final Context context;

    @Override
    public void onClick(final View view) {
        final String content = commentText.getText().toString();

        // TextUtils.isEmpty rejects only null or zero-length text, so a comment made only of
        // spaces is still submitted.
        if (!TextUtils.isEmpty(content)) {
            // The button is blocked before submitComment runs, so further taps do nothing while
            // the request is pending. This listener does not make it clickable again on this path.
            submitButton.setClickable(false);
            activity.submitComment(targetId, targetType, dialog,
                    commentText);
            ToastUtil.show(context, "发表中....",
                    Toast.LENGTH_SHORT);
        } else {
            submitButton.setClickable(true);
            ToastUtil.show(context, "请输入评论",
                    Toast.LENGTH_SHORT);
        }
    }

    CommentSubmitListener(
            final DetailsBaseActivity activity, final EditText commentText,
            final TextView submitButton,
            final String targetId,
            final String targetType, final Dialog dialog,
            final Context context) {
        this.activity = activity;
        this.commentText = commentText;
        this.submitButton = submitButton;
        this.targetId = targetId;
        this.targetType = targetType;
        this.dialog = dialog;
        this.context = context;
    }
}
