package com.brivolio.android.quickask.activity.head2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivolio.android.quickask.bean.Game;

/**
 * Opens the game page for a row of activity.games.
 */
class HeadHotItemClickListener implements AdapterView.OnItemClickListener {
    final HeadHotAndTakeActivity activity;
    HeadHotItemClickListener(HeadHotAndTakeActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Assumes that position indexes activity.games directly, with no header rows ahead of it.
        Game item = activity.games.get(position);
        Intent intent = new Intent(activity.context, GameRecommendActivity.class);
        intent.putExtra("id", item.id);
        // The game is always opened as not subscribed, so a click on the page takes the
        // subscribeGame path.
        intent.putExtra("is_add", "0");
        activity.startActivity(intent);
    }
}
