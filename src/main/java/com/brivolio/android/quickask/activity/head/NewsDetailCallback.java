/*
 * Loads one answer detail for the news screen and keeps the parsed reply in answersDetail. On code
 * "0" the result's fields are copied into activity fields, the detail is shown and message 5 is
 * sent to the detail handler. Any other code, or any exception in that block, shows the title view
 * and hides the root layout. Every success hides the network views, while a failure only restores
 * the content view.
 */
package com.brivolio.android.quickask.activity.head;

import android.view.View;

import com.brivolio.android.quickask.bean.biggod.AnswersDetailList;
import com.brivolio.android.quickask.utils.JsonUtils;

class NewsDetailCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    private final NewsActivity activity;

    NewsDetailCallback(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String content) {
        activity.showContentView();
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        activity.answersDetail = JsonUtils.fromJson(result, AnswersDetailList.class);

        // The constant is compared first, so a null error_code takes the else branch instead of
        // throwing.
        if ("0".equals(activity.answersDetail.error_code)) {
            try {
                activity.qid = activity.answersDetail.result.qid;
                activity.gameId = activity.answersDetail.result.game_id;
                activity.answerImages = activity.answersDetail.result.answer_images;
                activity.answerUserId = activity.answersDetail.result.a_user_id;
                activity.question = activity.answersDetail.result.question;
                activity.rightCount = activity.answersDetail.result.right_count;
                activity.commentCount = activity.answersDetail.result.comment_count;
                activity.answerUserNickname = activity.answersDetail.result.a_user_nickname;
                activity.showDetail(activity.answersDetail.result);
                activity.detailHandler.sendEmptyMessage(5);
            } catch (Exception e) {
                activity.titleView.setVisibility(View.VISIBLE);
                activity.rootLayout.setVisibility(View.GONE);
                activity.hideNetworkViews();
            }
        } else {
            activity.titleView.setVisibility(View.VISIBLE);
            activity.rootLayout.setVisibility(View.GONE);
        }

        activity.hideNetworkViews();
    }
}
