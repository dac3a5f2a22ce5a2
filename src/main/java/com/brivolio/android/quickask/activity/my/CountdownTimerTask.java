/*
 * Timer task that posts a CountdownTickRunnable to the activity's UI thread on each run, because
 * the views that tick updates may only be changed there.
 */
package com.brivolio.android.quickask.activity.my;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {
	final MyQuestionDetailActivity activity;

	CountdownTimerTask(MyQuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new CountdownTickRunnable(this));
	}
}
