/*
 * A touch listener that takes no action and returns false for every event, so the view handles all
 * touches itself.
 */
package com.brivolio.android.quickask.activity.head2;

import android.view.MotionEvent;
import android.view.View;

class SubscribeTouchListener implements View.OnTouchListener {
    final SubscribeActivity activity;

    SubscribeTouchListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
