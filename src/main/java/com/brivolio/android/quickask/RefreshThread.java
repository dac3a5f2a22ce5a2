package com.brivolio.android.quickask;

class RefreshThread extends Thread {

	final MainActivity mainActivity;

	RefreshThread(MainActivity mainactivity) {
		mainActivity = mainactivity;
	}

	@Override
	public void run() {
		mainActivity.refreshData();
	}
}
