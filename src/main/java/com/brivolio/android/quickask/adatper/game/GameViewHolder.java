/*
 * Caches the views of one game row for GameAdapter, which creates it with a reference to itself
 * and stores it as the row's tag so recycled rows reuse the lookups.
 */
package com.brivolio.android.quickask.adatper.game;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

class GameViewHolder {
    public LinearLayout container;
    public ImageView icon;
    public TextView name;
    public TextView questionCount;
    public ImageView addButton;
    public ProgressBar progress;
    final GameAdapter owner;

    GameViewHolder(GameAdapter owner) {
        this.owner = owner;
    }
}
