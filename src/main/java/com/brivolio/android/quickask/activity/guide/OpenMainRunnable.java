/*
 * Runnable that opens MainActivity and then finishes the quick guide, so pressing back from the
 * main screen does not return to the guide.
 */
package com.brivolio.android.quickask.activity.guide;

import android.content.Intent;

import com.brivolio.android.quickask.MainActivity;

/**
 * Runnable to open MainActivity
 */
class OpenMainRunnable implements Runnable {

    final QuickGuideActivity activity;

    OpenMainRunnable(QuickGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
