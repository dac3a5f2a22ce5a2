/*
 * Opens MainActivity and finishes GuideActivity so it leaves the back stack; GuideActivity posts
 * it with a 2000 ms delay.
 */
package com.brivolio.android.quickask.activity.guide;

import android.content.Intent;

import com.brivolio.android.quickask.MainActivity;

class LaunchMainRunnable implements Runnable {
	final GuideActivity activity;

	LaunchMainRunnable(GuideActivity activity) {
		this.activity = activity;
	}

	public void run() {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
