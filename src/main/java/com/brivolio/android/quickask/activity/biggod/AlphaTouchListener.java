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
                // Fading only happens while the first item is visible and the list is not
                // flinging. Alpha is scroll / header height, so 150px over 300px gives 0.5.
                if (activity.maxPage == 0 && (!activity.hasMore)) {
                    // If the header has not been measured yet, currentPage is 0 and the float
                    // division gives Infinity or NaN.
                    activity.titleAlpha = (float) activity.getListScrollY() / activity.currentPage;
                    activity.bannerContainer.setAlpha(activity.titleAlpha);
                }
                if (activity.maxPage >= 1) {
                    activity.bannerContainer.setAlpha(1);
                }
                break;
            default:
                break;
        }
        return false;
    }
}
