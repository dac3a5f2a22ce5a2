/*
 * Fades the header banner in as the list is dragged. On each move it sets the header alpha to the
 * list's scroll distance divided by the measured header height. It forces full opacity once the
 * first visible row is past the header. It reads the fling and row state that ListScrollListener
 * writes into the activity.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.view.MotionEvent;
import android.view.View;

// 内部类：页面拖滑动监听器
class AlphaTouchListener implements View.OnTouchListener {
    final BgRecommendActivity activity;
    AlphaTouchListener(BgRecommendActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Only a drag with the header row still first and no fling in progress sets alpha
                // here, since onScroll handles flings. Example: 150 px scrolled over a 300 px
                // header gives alpha 0.5.
                if (activity.scrollOffset == 0 && (!activity.mHasMore)) {
                    // If the header has not been measured yet, headerHeight is 0 and the float
                    // division gives Infinity or NaN.
                    activity.touchY = (float) activity.getListScrollY() / activity.headerHeight;
                    activity.mHeaderLayout.setAlpha(activity.touchY);
                }
                if (activity.scrollOffset >= 1) {
                    activity.mHeaderLayout.setAlpha(1);
                }
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the list still scrolls normally.
        return false;
    }
}
