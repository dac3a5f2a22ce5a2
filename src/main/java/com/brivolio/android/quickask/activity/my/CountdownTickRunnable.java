/*
 * Runs one countdown step on the UI thread. It decrements the question detail activity's
 * currentPage and shows the value formatted by AppUtil.formatDuration. Once the value drops below
 * zero, it cancels the refresh timer and replaces the three labels with a fixed prompt.
 */
package com.brivolio.android.quickask.activity.my;

import com.brivolio.android.quickask.utils.AppUtil;

class CountdownTickRunnable implements Runnable {
	final CountdownTimerTask timerTask;

	CountdownTickRunnable(CountdownTimerTask timerTask) {
		this.timerTask = timerTask;
	}

	@Override
	public void run() {
		timerTask.activity.currentPage--;
		// With currentPage at 1, the next tick still shows 0; the tick after that reaches -1,
		// stops the timer and returns before formatting.
		if (timerTask.activity.currentPage < 0) {
			timerTask.activity.refreshTimer.cancel();
			timerTask.activity.infoTextOne.clearAnimation();
			timerTask.activity.infoTextTwo.setText("");
			timerTask.activity.infoTextOne.setText("请点击催一下\n查看答案");
			timerTask.activity.infoTextThree.setText("");
			return;
		}
		String timeCountdown = AppUtil.formatDuration(timerTask.activity.currentPage, false);
		timerTask.activity.infoTextTwo.setText(timeCountdown);
	}
}
