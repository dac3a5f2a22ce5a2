/*
 * Touch handler that returns false for every event, so touches are not consumed and the view's own
 * click handling still runs.
 */
package com.brivolio.android.quickask.adatper.hot;

import android.view.MotionEvent;
import android.view.View;

class PassTouchListener implements View.OnTouchListener {
    final HotThemeAdapter adapter;
    PassTouchListener(HotThemeAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        return false;
    }
}
