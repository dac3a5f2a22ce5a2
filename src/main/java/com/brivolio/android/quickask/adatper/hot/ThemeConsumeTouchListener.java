/*
 * Touch handler ThemeListAdapter sets on row titles while touchable is true; because it returns
 * true it consumes every event, so title clicks never fire.
 */
package com.brivolio.android.quickask.adatper.hot;

import android.view.MotionEvent;
import android.view.View;

class ThemeConsumeTouchListener implements View.OnTouchListener {
    final ThemeListAdapter adapter;

    ThemeConsumeTouchListener(ThemeListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        return true;
    }
}
