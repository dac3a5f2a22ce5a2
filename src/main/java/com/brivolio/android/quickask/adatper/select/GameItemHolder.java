/*
 * View holder GameChooseAdapter stores in each row's tag: the name text, avatar and selection
 * icon.
 */
package com.brivolio.android.quickask.adatper.select;

import android.widget.ImageView;
import android.widget.TextView;

import com.brivolio.android.quickask.view.CircularImage.CircleImageView;

class GameItemHolder {
    TextView nameView;
    CircleImageView avatar;
    ImageView chooseIcon;
}
