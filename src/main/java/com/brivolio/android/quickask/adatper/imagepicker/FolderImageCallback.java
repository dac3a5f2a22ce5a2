/*
 * Receives thumbnails that ImageFolderAdapter requested through BitmapCache and sets one only if
 * args[0] still equals the ImageView's tag. The adapter tags each cell with its path before
 * loading, so a bitmap arriving after the cell was recycled for another folder is dropped and
 * logged.
 */
package com.brivolio.android.quickask.adatper.imagepicker;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.brivolio.android.quickask.utils.ImageLoadCallback;

class FolderImageCallback implements ImageLoadCallback {

    final ImageFolderAdapter owner;
    
    FolderImageCallback(ImageFolderAdapter parent) {
        this.owner = parent;
    }

    @Override
    public void onImageLoaded(ImageView view, Bitmap bmp, Object... args) {
        if (view != null && bmp != null) {
            // check the path is still associated with the view
            String path = (String) args[0];
            if (path != null && path.equals((String) view.getTag())) {
                // right path
                view.setImageBitmap(bmp);
            } else {
                Log.e(owner.tag, "callback, bmp not match");
            }
        } else {
            Log.e(owner.tag, "callback, bmp null");
        }
    }
    
}
