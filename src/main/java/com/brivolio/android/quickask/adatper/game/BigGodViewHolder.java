/*
 * Caches the three views of one grid cell so BigGodAdapter looks them up only when the cell is
 * first inflated.
 */
package com.brivolio.android.quickask.adatper.game;

import android.widget.TextView;

import com.brivolio.android.quickask.view.CircularImage.CircleImageView;

class BigGodViewHolder {
    TextView game;
    CircleImageView image;
    TextView name;
}
