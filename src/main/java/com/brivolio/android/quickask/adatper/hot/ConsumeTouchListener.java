/*
 * Touch handler that returns true for every event, so the view it is set on consumes each touch
 * and nothing further handles it.
 */
package com.brivolio.android.quickask.adatper.hot;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final HotThemeAdapter adapter;
    ConsumeTouchListener(HotThemeAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        return true;
    }
}
