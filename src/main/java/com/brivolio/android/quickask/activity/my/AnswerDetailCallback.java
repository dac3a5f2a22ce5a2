/*
 * Handles the answer-detail reply for the question detail screen by parsing it into an answer list
 * and acting only on error code "0". Status "1" or "2" shows the answers and the question images.
 * Any other status shows only the images and then posts a share record. A failed request just
 * restores the content view.
 */
package com.brivolio.android.quickask.activity.my;

import android.annotation.SuppressLint;

import com.brivolio.android.quickask.bean.biggod.AnswersDetailList;
import com.brivolio.android.quickask.utils.JsonUtils;

class AnswerDetailCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
	final MyQuestionDetailActivity activity;

	AnswerDetailCallback(MyQuestionDetailActivity activity) {
		this.activity = activity;
	}

	private AnswersDetailList answerList;

	@SuppressLint("ShowToast")
	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException e, String s) {
		activity.showContentView();
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
		answerList = JsonUtils.fromJson(responseInfo.result, AnswersDetailList.class);
		if (answerList != null && "0".equals(answerList.error_code)) {
			if ("1".equals(activity.status) || "2".equals(activity.status)) {
				activity.showAnswer(answerList.result);
				activity.showQuestionImages(answerList.result);
			} else {
				activity.showQuestionImages(answerList.result);
				activity.postShareRecord();
			}
		}

		// Outside the code check, so the loading views are hidden on every successful reply,
		// including a null parse or a non-zero code.
		activity.hideNetworkViews();
	}
}
