/*
 * Item click in the game picker: returns the chosen game's id and name to the caller as game_id
 * and game_name extras with RESULT_OK, then closes the picker.
 */
package com.brivolio.android.quickask.activity.head;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivolio.android.quickask.bean.Game;

//选中一个游戏: 把它的 id 和名字带回去 (列表头占了第0行)
class GameItemClickListener implements AdapterView.OnItemClickListener {
    private final HeadGameListActivity activity;

    GameItemClickListener(HeadGameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are shifted by one for the list header, so row 1 maps to games index 0.
        Game game = activity.games.get(position - 1);
        Intent intent = new Intent();
        intent.putExtra("game_id", game.id);
        intent.putExtra("game_name", game.name);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
