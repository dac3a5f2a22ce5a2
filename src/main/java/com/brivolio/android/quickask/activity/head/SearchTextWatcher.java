/*
 * Debounces typing in the invite search box. Every edit cancels the pending message 1 and
 * schedules a new one 500 ms later, so a search only starts once typing pauses.
 */
package com.brivolio.android.quickask.activity.head;

import android.text.Editable;
import android.text.TextWatcher;

//输入停下半秒后搜索
class SearchTextWatcher implements TextWatcher {
    private final HeadInviteActivity activity;

    SearchTextWatcher(HeadInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.handler.removeMessages(1);
        // Example: edits at 0 ms and 300 ms leave one message, which fires at 800 ms.
        activity.handler.sendEmptyMessageDelayed(1, 500);
    }
}
