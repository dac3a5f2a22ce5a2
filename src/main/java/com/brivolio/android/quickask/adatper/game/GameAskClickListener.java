/*
 * Per-row click handler bound to one Game; a tap passes that game to the adapter's submitGame,
 * which posts it to the server.
 */
package com.brivolio.android.quickask.adatper.game;

import android.view.View;

import com.brivolio.android.quickask.bean.Game;

class GameAskClickListener implements View.OnClickListener {

    final GameListAdapter owner;
	final Game game;
    
    GameAskClickListener(GameListAdapter parent, Game gameItem) {
        this.owner = parent;
        this.game = gameItem;
    }

	@Override
	public void onClick(View v) {
		owner.submitGame(game);
	}
	
}
