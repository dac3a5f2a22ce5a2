/*
 * Acts on introText's direct parent whatever view the listener is attached to, and never consumes
 * the event itself.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动时禁止父容器拦截简介文本的触摸事件，抬起或取消时恢复
 */
class ListTouchListener implements View.OnTouchListener {
    final BgRecommendActivity activity;
    ListTouchListener(BgRecommendActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                activity.introText.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.introText.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Returning false lets the view's own touch handling, such as scrolling the text, still
        // run.
        return false;
    }
}
