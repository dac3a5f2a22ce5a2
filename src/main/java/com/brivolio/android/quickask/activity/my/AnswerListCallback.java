package com.brivolio.android.quickask.activity.my;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.brivolio.android.quickask.bean.biggod.AnswersDetailList;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

/**
 * A reply with code "200" means the answer is not ready yet, so a waiting message based on the
 * remaining countdown is shown.
 */
class AnswerListCallback extends com.b.a.e.a.d<String> {
	final MyQuestionDetailActivity activity;

	AnswerListCallback(MyQuestionDetailActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ShowToast")
	@Override
	public void a(com.b.a.d.c e, String s) {
		activity.showContentView();
	}

	@Override
	public void a(com.b.a.e.h<String> responseInfo) {
		AnswersDetailList answerList = JsonUtils.fromJson(responseInfo.a, AnswersDetailList.class);
		if ("200".equals(answerList.error_code)) {
			String waitingText = AppUtil.getWaitingText(activity.currentPage);
			ToastUtil.show(activity.context, waitingText, Toast.LENGTH_SHORT);
		} else if ("0".equals(answerList.error_code)) {
			activity.showAnswer(answerList.result);
		}
		activity.hideNetworkViews();
	}
}
