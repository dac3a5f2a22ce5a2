/*
 * A Runnable that, when run, opens the first-run QuickGuideActivity and finishes the launch screen
 * so Back does not return to it.
 */
package com.brivolio.android.quickask.activity;

import android.content.Intent;

import com.brivolio.android.quickask.activity.guide.QuickGuideActivity;

/**
 * 第一次启动: 进入新手引导页, 关闭启动页。
 */
class ShortcutFirstRunTask implements Runnable {
	final GuideActivity activity;

	ShortcutFirstRunTask(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startActivity(new Intent(activity, QuickGuideActivity.class));
		activity.finish();
	}
}
