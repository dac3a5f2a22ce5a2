/*
 * Forwards a tap on a game row's delete control to the adapter's confirmDelete, passing the
 * position and game id captured when the listener was created.
 */
package com.brivolio.android.quickask.adatper.hot;

import android.view.View;

import com.brivolio.android.quickask.bean.Game;

/**
 * Opens the delete confirmation for one game row, keeping the position captured at bind time.
 */
class DeleteGameClickListener implements View.OnClickListener {
	final GameListAdapter owner;
	final int position;
	final Game game;

	DeleteGameClickListener(GameListAdapter owner, int position, Game game) {
		this.owner = owner;
		this.position = position;
		this.game = game;
	}

	public void onClick(View v) {
		owner.confirmDelete(position, game.game_id);
	}
}
