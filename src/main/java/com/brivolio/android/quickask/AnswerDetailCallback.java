/*
 * Handles the reply to an HTTP request and opens the screen that matches the item's type code.
 * Codes 2, 3 and 4 open NewsActivity and also pass the parsed answer. Codes 0 and 1 open
 * QuestionDetailActivity with the same id, type, time and from extras but no answer. Any other
 * code opens nothing, and a failed request is ignored, so the user stays on the main screen.
 */
package com.brivolio.android.quickask;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.brivolio.android.quickask.activity.head.NewsActivity;
import com.brivolio.android.quickask.bean.biggod.AnswersDetailList;
import com.brivolio.android.quickask.utils.JsonUtils;

class AnswerDetailCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

	final MainActivity mainActivity;
	/**
	 * Type code that picks the target screen; it must not be null, since equals is called on it.
	 */
	final String answerType;
	/**
	 * Passed on unchanged as the id extra for either target screen.
	 */
	final String questionId;

	AnswerDetailCallback(MainActivity mainActivity, String s, String s1) {
		this.mainActivity = mainActivity;
		answerType = s;
		questionId = s1;
	}

	@SuppressLint("ShowToast")
	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException httpexception, String s) {
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> answerinfo) {
		com.brivolio.android.quickask.bean.biggod.AnswersDetailList answers = JsonUtils
				.fromJson(answerinfo.result, com.brivolio.android.quickask.bean.biggod.AnswersDetailList.class);
		// If fromJson returns null, answerlist is null and the answer extra below is sent as null
		// instead of failing.
		AnswersDetailList.AnswersDetail answerlist = answers == null ? null : answers.result;
		Intent intent;
		if (answerType.equals("3") || answerType.equals("2")
				|| answerType.equals("4")) {
			intent = new Intent(mainActivity, NewsActivity.class);
			intent.putExtra("id", questionId);
			intent.putExtra("data_type", answerType);
			// dateKey is the month-day string that AppRecommendCallback writes, such as 3-5.
			intent.putExtra("time", mainActivity.dateKey);
			intent.putExtra("from", "0");
			intent.putExtra("answer", answerlist == null ? null : answerlist.answer);
			mainActivity.startActivity(intent);
		} else if (answerType.equals("0") || answerType.equals("1")) {
			intent = new Intent(mainActivity,
					com.brivolio.android.quickask.activity.head.QuestionDetailActivity.class);
			intent.putExtra("id", questionId);
			intent.putExtra("data_type", answerType);
			intent.putExtra("time", mainActivity.dateKey);
			intent.putExtra("from", "0");
			mainActivity.startActivity(intent);
		}
	}
}
