/*
 * Handles a tap on a game in the drawer: the drawer closes and the slide-out animation plays.
 * Unless hasPendingTags is set, the tap also loads that game's subscriptions and marks the hot
 * tab, then 450 ms later reloads recommendations and network state.
 */
package com.brivolio.android.quickask.activity.head;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

class HeadGameItemClickListener implements AdapterView.OnItemClickListener {
    final HeadActivity activity;

    HeadGameItemClickListener(HeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position,
                            long id) {
        activity.drawer.close();
        if (activity.hasPendingTags) {
            activity.playSlideOutAnimation();
        } else {
            activity.loadSubscribedGames(activity.games.get(position).game_id);
            activity.isTabHot = true;
            activity.playSlideOutAnimation();
            new Handler().postDelayed(new HeadGameItemDelayRunnable(this), 450);

        }
    }
}
