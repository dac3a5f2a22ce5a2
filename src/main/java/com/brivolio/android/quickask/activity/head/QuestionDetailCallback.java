/*
 * Loads the answer detail for the question detail screen and stores the parsed reply in
 * answersDetail. On code "0" the result's ids, images, question and counts are copied into
 * activity fields, the detail is shown and message 5 goes to the detail handler. A different code,
 * or an exception in that block, shows the error text, hides the root and answer layouts and hides
 * the network views. A request failure only restores the content view.
 */
package com.brivolio.android.quickask.activity.head;

import android.annotation.SuppressLint;
import android.view.View;

import com.brivolio.android.quickask.bean.biggod.AnswersDetailList;
import com.brivolio.android.quickask.utils.JsonUtils;

class QuestionDetailCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    private final QuestionDetailActivity activity;

    QuestionDetailCallback(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ShowToast")
    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String content) {
        activity.showContentView();
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        activity.answersDetail = JsonUtils.fromJson(result, AnswersDetailList.class);
        // On the success path this callback does not hide the network views itself.
        if (activity.answersDetail.error_code.equals("0")) {
            try {
                activity.qid = activity.answersDetail.result.qid;
                activity.gameId = activity.answersDetail.result.game_id;
                activity.answerImages = activity.answersDetail.result.answer_images;
                activity.answerUserId = activity.answersDetail.result.a_user_id;
                activity.question = activity.answersDetail.result.question;
                activity.rightCount = activity.answersDetail.result.right_count;
                activity.commentCount = activity.answersDetail.result.comment_count;
                activity.showDetail(activity.answersDetail.result);
                activity.detailHandler.sendEmptyMessage(5);
            } catch (Exception e) {
                activity.errorText.setVisibility(View.VISIBLE);
                activity.rootLayout.setVisibility(View.GONE);
                activity.answerLayout.setVisibility(View.GONE);
                activity.hideNetworkViews();

            }
        } else {
            activity.errorText.setVisibility(View.VISIBLE);
            activity.rootLayout.setVisibility(View.GONE);
            activity.answerLayout.setVisibility(View.GONE);
            activity.hideNetworkViews();
        }
    }
}
