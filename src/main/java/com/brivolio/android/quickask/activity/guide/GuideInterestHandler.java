/*
 * Handler that redraws the interest grid when it receives a message whose what is 0; any other
 * message code is ignored. It runs on the Looper of the thread that constructed it.
 */
package com.brivolio.android.quickask.activity.guide;

import android.os.Handler;
import android.os.Message;

/**
 * Message handler for interest selection
 */
class GuideInterestHandler extends Handler {

    final GuideInterestActivity activity;

    GuideInterestHandler(GuideInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.themeAdapter.notifyDataSetChanged();
                break;
        }
    }
}
