/*
 * Hides HeadHotQuestionActivity's tip view with INVISIBLE, so the view keeps its layout space; the
 * code that posts it decides when it runs.
 */
package com.brivolio.android.quickask.activity.head;

import android.view.View;

class HeadHotQuestionHideRunnable implements Runnable {
    final HeadHotQuestionActivity activity;

    HeadHotQuestionHideRunnable(HeadHotQuestionActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.tipView.setVisibility(View.INVISIBLE);
    }
}
