/*
 * Handler that, on message 1, resets the activity's page to 1 and searches with the trimmed text
 * of the search input.
 */
package com.brivolio.android.quickask.activity.head;

import android.os.Handler;
import android.os.Message;

//消息1: 输入停下以后从第1页搜索输入框里的关键字
class SearchHandler extends Handler {
    private final HeadInviteActivity activity;

    SearchHandler(HeadInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // The reset comes before the search, so SearchUsersCallback sees page 1 and replaces
            // the list instead of appending to it.
            activity.page = 1;
            activity.searchUsers(activity.searchInput.getText().toString().trim());
        }
    }
}
