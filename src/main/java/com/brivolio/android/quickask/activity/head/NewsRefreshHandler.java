/*
 * Refreshes the news list when a message with what 1 arrives by notifying the activity's adapter;
 * messages with any other code are ignored.
 */
package com.brivolio.android.quickask.activity.head;

import android.os.Handler;
import android.os.Message;

class NewsRefreshHandler extends Handler {
    private final NewsActivity activity;

    NewsRefreshHandler(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.adapter.notifyDataSetChanged();
                break;
        }
    }
}
