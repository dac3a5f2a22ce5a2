/*
 * Refreshes QuickAskActivity's photo grid when a message with what 1 arrives. BitmapLoaderTask
 * sends that after each decoded image and once more at the end; other codes only reach the base
 * handler.
 */
package com.brivolio.android.quickask.activity.quick;

import android.os.Handler;
import android.os.Message;

class AskMessageHandler extends Handler {
    final QuickAskActivity activity;

    AskMessageHandler(QuickAskActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                this.activity.photoAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }
}
