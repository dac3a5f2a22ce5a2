/*
 * Handles the reply to the answer request sent from QuickQuestionDetailActivity. The JSON body is
 * parsed as MessageContextInfo. error_code "200" shows a waiting toast worded from the current
 * countdown value, while "0" passes the result to showAnswer. A failed request only restores the
 * content view.
 */
package com.brivolio.android.quickask.activity.quick;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.brivolio.android.quickask.bean.biggod.MessageContextInfo;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

class AnswerSubmitCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final QuickQuestionDetailActivity activity;

    AnswerSubmitCallback(QuickQuestionDetailActivity activity) {
        this.activity = activity;
    }

    @SuppressLint({"ShowToast"})
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String message) {
        this.activity.showContentView();
    }

    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
        MessageContextInfo info = JsonUtils
                .fromJson(response.result, MessageContextInfo.class);
        String text;
        if ("200".equals(info.error_code)) {
            // currentPage holds the remaining countdown that QuestionDetailCallback sets and
            // CountdownTickRunnable lowers by one per tick.
            text = AppUtil.getWaitingText(this.activity.currentPage);
            ToastUtil.show(this.activity.context, text, Toast.LENGTH_SHORT);
        } else if ("0".equals(info.error_code)) {
            this.activity.showAnswer(info.result);
        }
        // Runs after every parsed reply whatever its code, so the loading views are hidden even
        // when the code matches neither branch.
        this.activity.hideNetworkViews();
    }
}
