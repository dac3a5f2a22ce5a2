/*
 * While a finger moves, asks godList's parent not to intercept touches, so the horizontal god row
 * keeps the drag. Up or cancel hands interception back. Returning false lets godList still receive
 * the events.
 */
package com.brivolio.android.quickask.activity.head2;

import android.view.MotionEvent;
import android.view.View;

class HeadHotTouchListener implements View.OnTouchListener {
    final HeadHotAndTakeActivity activity;
    HeadHotTouchListener(HeadHotAndTakeActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                activity.godList.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                activity.godList.getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        return false;
    }
}
