/*
 * A Runnable that, when run, opens MainActivity and finishes the launch screen so Back does not
 * return to it.
 */
package com.brivolio.android.quickask.activity;

import android.content.Intent;

import com.brivolio.android.quickask.MainActivity;

/**
 * 进入主界面, 关闭启动页。
 */
class MainLaunchTask implements Runnable {
	final GuideActivity activity;

	MainLaunchTask(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}
}
