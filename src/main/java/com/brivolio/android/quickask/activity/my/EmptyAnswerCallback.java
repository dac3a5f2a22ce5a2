package com.brivolio.android.quickask.activity.my;

import android.annotation.SuppressLint;

/**
 * Callback that ignores both success and failure.
 */
class EmptyAnswerCallback extends com.b.a.e.a.d<String> {
	final MyQuestionDetailActivity activity;

	EmptyAnswerCallback(MyQuestionDetailActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ShowToast")
	@Override
	public void a(com.b.a.d.c e, String s) {
	}

	@Override
	public void a(com.b.a.e.h<String> responseInfo) {
	}
}
