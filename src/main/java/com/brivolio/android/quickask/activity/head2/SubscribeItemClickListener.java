/*
 * Opens GameRecommendActivity for the tapped game, with request code 2, passing its id and is_add
 * so the page starts with the right subscribe state. Position indexes subscribedGames, the list
 * currently shown, and the game is kept in selectedGame.
 */
package com.brivolio.android.quickask.activity.head2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SubscribeItemClickListener implements AdapterView.OnItemClickListener {
    final SubscribeActivity activity;

    SubscribeItemClickListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedGame = activity.subscribedGames.get(position);
        Intent intent = new Intent(activity.context, GameRecommendActivity.class);
        intent.putExtra("id", activity.selectedGame.id);
        intent.putExtra("is_add", activity.selectedGame.is_add);
        activity.startActivityForResult(intent, 2);
    }
}
