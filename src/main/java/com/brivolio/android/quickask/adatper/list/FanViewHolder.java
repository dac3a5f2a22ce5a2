package com.brivolio.android.quickask.adatper.list;

import android.widget.TextView;

import com.brivolio.android.quickask.view.CircularImage.CircleImageViewNoSmart;

/**
 * Holds the nickname and avatar views of one fan row.
 */
class FanViewHolder {
    TextView nickname;
    CircleImageViewNoSmart avatar;
}
