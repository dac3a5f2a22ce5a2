/*
 * Parses the answer-list reply for the question detail screen and acts on its error code. Code "0"
 * shows the answers, code "200" shows a toast built from the activity's currentPage, and other
 * codes change nothing. Network views are hidden after any parsed reply, and a failed request only
 * restores the content view.
 */
package com.brivolio.android.quickask.activity.my;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.brivolio.android.quickask.bean.biggod.AnswersDetailList;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

class AnswerListCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
	final MyQuestionDetailActivity activity;

	AnswerListCallback(MyQuestionDetailActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ShowToast")
	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException e, String s) {
		activity.showContentView();
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
		AnswersDetailList answerList = JsonUtils.fromJson(responseInfo.result, AnswersDetailList.class);
		if ("200".equals(answerList.error_code)) {
			// currentPage is the remaining-time counter that CountdownTickRunnable lowers on each
			// tick, so the message reflects the wait left at the moment of the reply.
			String waitingText = AppUtil.getWaitingText(activity.currentPage);
			ToastUtil.show(activity.context, waitingText, Toast.LENGTH_SHORT);
		} else if ("0".equals(answerList.error_code)) {
			activity.showAnswer(answerList.result);
		}
		activity.hideNetworkViews();
	}
}
