package com.brivolio.android.quickask.adatper.imagepicker;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.brivolio.android.quickask.utils.ImageLoadCallback;

/**
 * Same path guard as the folder callback, applied to item cells.
 */
class ImageItemCallback implements ImageLoadCallback {

    final ImageItemAdapter owner;
    
    ImageItemCallback(ImageItemAdapter parent) {
        this.owner = parent;
    }

    @Override
    public void onImageLoaded(ImageView view, Bitmap bmp, Object... args) {
        if (view != null && bmp != null) {
            // Assumes the path is passed as the first extra argument.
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
