/*
 * Caches the thumbnail, check mark, folder name and image count views of one
 * grid_image_folder_item cell.
 */
package com.brivolio.android.quickask.adatper.imagepicker;

import android.widget.ImageView;
import android.widget.TextView;

class FolderViewHolder {
    ImageView thumbnail;
    ImageView checkMark;
    TextView folderNameView;
    TextView imageCountView;
    
    final ImageFolderAdapter owner;
    
    FolderViewHolder(ImageFolderAdapter parent) {
        this.owner = parent;
    }
}
