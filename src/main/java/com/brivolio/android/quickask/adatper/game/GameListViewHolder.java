/*
 * Holds the child views of one game cell so binding skips repeated lookups, along with the adapter
 * that made it.
 */
package com.brivolio.android.quickask.adatper.game;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Views of one game cell, cached on the cell through its tag.
 */
class GameListViewHolder {
    public LinearLayout layout;

    public ImageView icon;

    public TextView nameView;

    public TextView countView;

    public ImageView actionButton;
    
    public ProgressBar progressBar;
    
    /**
     * Set once in the constructor, linking the cell back to its adapter.
     */
    final GameListAdapter owner;
    
    GameListViewHolder(GameListAdapter parent) {
        this.owner = parent;
    }
}
