/*
 * Runs the application's processResult with the response text from a ResultCallback, on a new
 * thread of its own.
 */
package com.brivolio.android.quickask;

class CallbackThread extends Thread {
	final ResultCallback owner;
	final String result;

	CallbackThread(ResultCallback owner, String result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run() {
		owner.app.processResult(result);
	}
}
