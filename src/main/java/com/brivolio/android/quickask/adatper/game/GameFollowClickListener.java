/*
 * Routes a tap on a game's toggle button by reading is_add at click time: "1" goes to followGame
 * and anything else to unfollowGame. Once a callback flips the flag, the next tap takes the other
 * branch.
 */
package com.brivolio.android.quickask.adatper.game;

import android.view.View;

import com.brivolio.android.quickask.bean.Game;

class GameFollowClickListener implements View.OnClickListener {

    final Game game;
    final int position;
    final GameAdapter adapter;

    GameFollowClickListener(GameAdapter adapter, Game game, int position) {
        this.adapter = adapter;
        this.game = game;
        this.position = position;
    }

    public void onClick(View view) {
        if (game.is_add.equals("1")) {
            adapter.followGame(game, position, view);
        } else {
            adapter.unfollowGame(game, position, view);
        }
    }
}
