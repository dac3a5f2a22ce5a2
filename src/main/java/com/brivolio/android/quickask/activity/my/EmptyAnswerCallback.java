/*
 * HTTP callback for the question detail screen whose success and failure handlers take no action,
 * so the outcome of the request does not touch the activity.
 */
package com.brivolio.android.quickask.activity.my;

import android.annotation.SuppressLint;

class EmptyAnswerCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
	final MyQuestionDetailActivity activity;

	EmptyAnswerCallback(MyQuestionDetailActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ShowToast")
	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException e, String s) {
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
	}
}
