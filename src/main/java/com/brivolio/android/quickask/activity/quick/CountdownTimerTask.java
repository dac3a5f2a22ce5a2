/*
 * Runs on the Timer's own thread and only posts a CountdownTickRunnable to the UI thread, where
 * the views it changes must be touched.
 */
package com.brivolio.android.quickask.activity.quick;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {
    final QuickQuestionDetailActivity activity;

    CountdownTimerTask(QuickQuestionDetailActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.runOnUiThread(new CountdownTickRunnable(this));
    }
}
