/*
 * Runs one countdown tick on the UI thread for QuickQuestionDetailActivity by lowering currentPage
 * by one and showing the remaining time. Once the value drops below zero, it stops the animation,
 * cancels refreshTimer and shows a prompt to tap the reminder button to see the answer.
 */
package com.brivolio.android.quickask.activity.quick;

import com.brivolio.android.quickask.utils.AppUtil;

class CountdownTickRunnable implements Runnable {
    final CountdownTimerTask task;

    CountdownTickRunnable(CountdownTimerTask task) {
        this.task = task;
    }

    public void run() {
        this.task.activity.currentPage--;
        if (this.task.activity.currentPage < 0) {
            this.task.activity.infoTextOne.clearAnimation();
            this.task.activity.refreshTimer.cancel();
            this.task.activity.infoTextTwo.setText("");
            this.task.activity.infoTextOne.setText("请点击催一下\n查看答案");
            this.task.activity.infoTextThree.setText("");
        } else {
            String duration = AppUtil.formatDuration(this.task.activity.currentPage, false);
            this.task.activity.infoTextTwo.setText(duration);
        }
    }
}
