/*
 * Opens HeadAddHotManagerActivity for the clicked game, passing its id as "game_id" and its name
 * as "gamename", and starts it from the adapter's stored Context.
 */
package com.brivolio.android.quickask.adatper.hot;

import android.content.Intent;
import android.view.View;

import com.brivolio.android.quickask.activity.head.HeadAddHotManagerActivity;
import com.brivolio.android.quickask.bean.Game;

class GameHotManagerClickListener implements View.OnClickListener {
	final GameListAdapter owner;
	final Game game;

	GameHotManagerClickListener(GameListAdapter owner, Game game) {
		this.owner = owner;
		this.game = game;
	}

	public void onClick(View v) {
		Intent intent = new Intent(owner.context, HeadAddHotManagerActivity.class);
		intent.putExtra("game_id", game.game_id);
		intent.putExtra("gamename", game.getName());
		owner.context.startActivity(intent);
	}
}
