/*
 * Caches the circular avatar of a GameCircleAdapter row between binds.
 */
package com.brivolio.android.quickask.adatper.list;

import com.brivolio.android.quickask.view.CircularImage.CircleImageView;

class CircleAvatarViewHolder {
    CircleImageView avatar;
}
