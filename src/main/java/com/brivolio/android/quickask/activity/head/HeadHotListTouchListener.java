/*
 * Touch handler on the add bar. Returning true consumes every event, so the view's own click
 * handling never runs. Only the finger lift calls addToGame.
 */
package com.brivolio.android.quickask.activity.head;

import android.view.MotionEvent;
import android.view.View;

//点添加栏(抬手时)把主题添加到游戏
class HeadHotListTouchListener implements View.OnTouchListener {
    private final HeadHotListActivity activity;

    HeadHotListTouchListener(HeadHotListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.addToGame();
        }
        return true;
    }
}
