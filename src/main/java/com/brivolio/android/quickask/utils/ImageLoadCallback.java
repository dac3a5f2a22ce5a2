/*
 * Callback that BitmapLoadTask calls on the cache handler's thread once a decode ends, passing a
 * bitmap that may be null.
 */
package com.brivolio.android.quickask.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Called when BitmapCache has a bitmap for a view; args[0] is the big image path.
 */
public interface ImageLoadCallback {
	void onImageLoaded(ImageView view, Bitmap bmp, Object... args);
}
