/*
 * When run, hides the question screen's tip view with INVISIBLE, so the view keeps its layout
 * space.
 */
package com.brivolio.android.quickask.activity.head;

import android.view.View;

class HeadGameQuestionHideRunnable implements Runnable {

    final HeadGameQuestionActivity activity;

    HeadGameQuestionHideRunnable(HeadGameQuestionActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.tipView.setVisibility(View.INVISIBLE);
    }
}
