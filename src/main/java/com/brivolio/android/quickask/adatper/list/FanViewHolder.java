/*
 * Caches a fan row's nickname text and circular avatar for FansListAdapter.
 */
package com.brivolio.android.quickask.adatper.list;

import android.widget.TextView;

import com.brivolio.android.quickask.view.CircularImage.CircleImageView;

class FanViewHolder {
    TextView nickname;
    CircleImageView avatar;
}
