/*
 * Starts a fresh search when the keyboard's search action fires. Page "1" is requested and
 * searchPage is set to 2 for the next load-more, and the event is reported as handled. Other
 * actions return false so default handling runs.
 */
package com.brivolio.android.quickask.activity.head;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class HotManagerSearchListener implements TextView.OnEditorActionListener {
    private final HeadAddHotManagerActivity activity;

    HotManagerSearchListener(HeadAddHotManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.searchThemes("1");
            activity.searchPage = 2;
            handled = true;
        }
        return handled;
    }
}
