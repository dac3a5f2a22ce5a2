/*
 * Makes the same retry as the error path: it calls registerPush again and increments retryCount,
 * which RegisterPushCallback compares against 5.
 */
package com.brivolio.android.quickask;

class PushRetryOnFailureTask implements Runnable {

	final RegisterPushCallback owner;

	PushRetryOnFailureTask(RegisterPushCallback registerpushcallback) {
		owner = registerpushcallback;
	}

	@Override
	public void run() {
		owner.app.registerPush();
		owner.app.retryCount++;
	}
}
