/*
 * Runs the invite search immediately when the keyboard's search action is pressed, by sending
 * message 1 to the activity's handler instead of waiting for the typing delay.
 */
package com.brivolio.android.quickask.activity.head;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

//键盘上的搜索键: 马上从第1页搜索
class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private final HeadInviteActivity activity;

    SearchEditorActionListener(HeadInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Any pending delayed message 1 is removed first, so the typing timer cannot start a
            // second search later.
            activity.handler.removeMessages(1);
            activity.handler.sendEmptyMessage(1);
            // Returning true consumes the search action. Other actions return false and get the
            // default handling.
            return true;
        }
        return false;
    }
}
