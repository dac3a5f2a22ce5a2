/*
 * Dialog button handler that asks the owning GameListAdapter to remove the game at the stored
 * position, passing along the stored text, whichever button fired.
 */
package com.brivolio.android.quickask.adatper.hot;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener  {
    final GameListAdapter owner;
    final int position;
    final String text;
    ConfirmDeleteListener(GameListAdapter owner, int position, String text) {
        this.owner = owner;
        this.position = position;
        this.text = text;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int button) {
        owner.removeGame(position, text);
    }
}
