/*
 * Holds references to a header row's views for the GameListAdapter that owns it: the header, top,
 * hot, game, question, more, footer and bottom layouts, the avatar, title and subtitle text, a
 * badge image, two grid views and three dividers.
 */
package com.brivolio.android.quickask.adatper.hot;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivolio.android.quickask.view.CircularImage.CircleImageView;
import com.brivolio.android.quickask.view.MyGridView;

class HotHeaderHolder {
    final GameListAdapter owner;
    HotHeaderHolder(GameListAdapter owner) {
        this.owner = owner;
    }
    LinearLayout headerLayout;
    RelativeLayout topLayout;
    CircleImageView avatar;
    TextView titleText;
    TextView subtitleText;
    ImageView badgeImage;
    LinearLayout hotLayout;
    LinearLayout gameLayout;
    LinearLayout questionLayout;
    LinearLayout moreLayout;
    LinearLayout footerLayout;
    RelativeLayout bottomLayout;
    MyGridView gridView;
    MyGridView secondGridView;
    View divider1;
    View divider2;
    View divider3;
}
