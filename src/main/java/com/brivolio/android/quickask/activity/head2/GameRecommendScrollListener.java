/*
 * Fades the header container of GameRecommendActivity and switches its title while the list
 * flings. onScrollStateChanged sets loading only for the fling state. onScroll records the first
 * visible item in page, which GameRecommendTouchListener also reads.
 */
package com.brivolio.android.quickask.activity.head2;

import android.view.View;
import android.widget.AbsListView;

class GameRecommendScrollListener implements AbsListView.OnScrollListener {
    final GameRecommendActivity activity;

    GameRecommendScrollListener(GameRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        activity.page = firstVisibleItem;
        if (activity.loading == true) {
            if (firstVisibleItem <= 1) {
                // Near the top, alpha is scroll distance divided by itemHeight. For example, 150
                // px scrolled with a 300 px item height gives 0.5.
                activity.touchStartY = (float) activity
                        .getScrollDistance()
                        / activity.itemHeight;
                activity.container.setAlpha(activity.touchStartY);
                activity.titleView.setVisibility(View.GONE);
            }
        }
        // Once past item 1 during a fling, the header is fully opaque and the title shows the game
        // name.
        if (activity.loading && firstVisibleItem > 1) {
            activity.container.setAlpha(1.0f);
            activity.titleView.setVisibility(View.VISIBLE);
            activity.titleView.setText(activity.name);

        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_FLING) {
            activity.loading = true;
        } else {
            activity.loading = false;
        }
    }
}
