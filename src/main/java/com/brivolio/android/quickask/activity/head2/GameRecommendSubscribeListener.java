/*
 * Toggles the shown game's subscription on click. isAdd "1" sends an unsubscribe and any other
 * value a subscribe; the callbacks then set isAdd for the next click.
 */
package com.brivolio.android.quickask.activity.head2;

import android.view.View;

class GameRecommendSubscribeListener implements View.OnClickListener {
    final GameRecommendActivity activity;

    GameRecommendSubscribeListener(GameRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isAdd.equals("1")) {
            activity.unsubscribeGame(activity.gameId);
        } else {
            activity.subscribeGame(activity.gameId);
        }
    }
}
