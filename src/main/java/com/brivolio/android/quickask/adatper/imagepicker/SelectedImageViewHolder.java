/*
 * Caches the image view and remove indicator of one item_published_grida cell and refers back to
 * its SelectedImageAdapter.
 */
package com.brivolio.android.quickask.adatper.imagepicker;

import android.widget.ImageView;

import com.loopj.android.image.SmartImageView;

class SelectedImageViewHolder {
    SmartImageView image;
    ImageView indicator;
    
    final SelectedImageAdapter owner;
    
    SelectedImageViewHolder(SelectedImageAdapter parent) {
        this.owner = parent;
    }
}
