/*
 * Touch handler ThemeListAdapter sets on row titles when touchable is false; because it returns
 * false, events reach the view and title clicks still fire.
 */
package com.brivolio.android.quickask.adatper.hot;

import android.view.MotionEvent;
import android.view.View;

class ThemePassTouchListener implements View.OnTouchListener {
    final ThemeListAdapter adapter;
    ThemePassTouchListener(ThemeListAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        return false;
    }
}
