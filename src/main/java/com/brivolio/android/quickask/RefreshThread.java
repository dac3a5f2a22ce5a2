/*
 * Runs mainActivity.refreshData on a new thread, off the caller's thread, once start is called.
 */
package com.brivolio.android.quickask;

class RefreshThread extends Thread {

	final MainActivity mainActivity;

	RefreshThread(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void run() {
		mainActivity.refreshData();
	}
}
