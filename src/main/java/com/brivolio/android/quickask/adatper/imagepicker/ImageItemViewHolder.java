/*
 * Caches the thumbnail, check mark and background views of one grid_image_item cell;
 * ImageItemClickListener restyles them directly on each tap.
 */
package com.brivolio.android.quickask.adatper.imagepicker;

import android.widget.ImageView;
import android.widget.TextView;

class ImageItemViewHolder {
    ImageView thumbnail;
    ImageView checkMark;
    TextView background;
    
    final ImageItemAdapter owner;
    
    ImageItemViewHolder(ImageItemAdapter parent) {
        this.owner = parent;
    }
}
