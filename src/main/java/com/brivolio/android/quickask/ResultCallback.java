/*
 * On a successful string response, passes the body to a new CallbackThread so that
 * MyApplication.processResult runs off the callback's thread; onFailure does nothing.
 */
package com.brivolio.android.quickask;

class ResultCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
	final MyApplication app;
	ResultCallback(MyApplication app) {
		this.app = app;
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException e, String s) {}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		new CallbackThread(this, result).start();
	}
}
