/*
 * Handles the answer list response for the recommend screen. On success it parses the JSON and
 * appends any returned answers to the activity's list. It then rebinds and notifies the adapter,
 * toggles the empty-state title, shows the mask, attaches listeners and hides the network views. A
 * network failure only shows a toast and restores the content view.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.brivolio.android.quickask.bean.biggod.AnswersList;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

import java.util.ArrayList;

// 内部类：加载大神回答列表回调
class AnswersCallback extends RequestCallBack<String> {
    /**
     * Assigned only when error_code is "0", so a reply with any other code leaves it holding
     * whatever it held before.
     */
    private ArrayList<AnswersList.Answers> answers;
    final BgRecommendActivity activity;

    AnswersCallback(BgRecommendActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when the request fails; it shows a toast and restores the content view, leaving the
     * list as it is.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.show(this.activity.context, "联网失败,请重试!", Toast.LENGTH_SHORT);
        activity.showContentView();
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        AnswersList answersList = JsonUtils.fromJson(response.result, AnswersList.class);
        // "0" carries data and "200" is taken as a quiet reply with nothing to add. Any other code
        // shows a generic error toast but still runs the steps below.
        if (answersList.error_code.equals("0")) {
            this.answers = answersList.result;
        } else if (!answersList.error_code.equals("200")) {
            ToastUtil.show(this.activity.getApplicationContext(), "异常!", Toast.LENGTH_SHORT);
        }
        // 没有返回数据时不追加
        if (answers != null) {
            activity.answers.addAll(answers);
        }
        // The adapter is set again on every successful reply before it is notified, so the list is
        // bound even on the first response.
        activity.listViewAnswers.setAdapter(activity.mAdapter);
        activity.mAdapter.notifyDataSetChanged();
        // The title is checked after the append, so it shows only while the activity's list is
        // still empty, for example when the first reply has no answers.
        if (activity.answers.size() > 0) {
            activity.mHeaderTitle.setVisibility(View.GONE);
        } else {
            activity.mHeaderTitle.setVisibility(View.VISIBLE);
        }
        activity.answersMask.setVisibility(View.VISIBLE);
        // setupListeners runs on every successful reply, not just the first.
        activity.setupListeners();
        activity.hideNetworkViews();
    }
}
