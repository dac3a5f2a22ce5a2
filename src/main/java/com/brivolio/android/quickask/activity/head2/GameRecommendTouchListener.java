/*
 * Adjusts the header alpha and title of GameRecommendActivity on drag moves. It uses page, the
 * first visible item set by the scroll listener, and loading, the fling flag. It returns false, so
 * the list still handles every touch.
 */
package com.brivolio.android.quickask.activity.head2;

import android.view.MotionEvent;
import android.view.View;

class GameRecommendTouchListener implements View.OnTouchListener {
    final GameRecommendActivity activity;

    GameRecommendTouchListener(GameRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // With item 1 at the top and no fling, the header fades by scroll distance over
                // itemHeight, as in the scroll listener. Otherwise the title is shown.
                if (activity.page == 1 && !activity.loading) {
                    activity.touchStartY = (float) activity
                            .getScrollDistance()
                            / activity.itemHeight;
                    activity.container.setAlpha(activity.touchStartY);
                } else {
                    activity.titleView.setVisibility(View.VISIBLE);
                    activity.titleView.setText(activity.name);
                }
                // At item 0 the title is hidden, overriding the else branch above.
                if (activity.page == 0) {
                    activity.titleView.setVisibility(View.GONE);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger with item 0 at the top leaves the header fully transparent.
                if (activity.page == 0) {
                    activity.container.setAlpha(0);
                }
                break;
            default:
                break;
        }
        return false;
    }
}
