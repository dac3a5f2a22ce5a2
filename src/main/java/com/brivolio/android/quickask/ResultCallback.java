package com.brivolio.android.quickask;

/**
 * Success hands the body to a new thread; failures are ignored.
 */
class ResultCallback extends com.b.a.e.a.d<String> {
	final MyApplication app;
	ResultCallback(MyApplication app) {
		this.app = app;
	}

	@Override
	public void a(com.b.a.d.c e, String s) {}

	@Override
	public void a(com.b.a.e.h<String> responseInfo) {
		String result = responseInfo.a;
		new CallbackThread(this, result).start();
	}
}
