/*
 * Retries push registration once when run, then counts the attempt in the application's
 * retryCount.
 */
package com.brivolio.android.quickask;

class PushRetryOnErrorTask implements Runnable {
	final RegisterPushCallback owner;
	PushRetryOnErrorTask(RegisterPushCallback registerpushcallback) {
		owner = registerpushcallback;
	}

	@Override
	public void run() {
		owner.app.registerPush();
		owner.app.retryCount++;
	}
}
