/*
 * Worker thread for BitmapCache. When isSmall is set it tries the small file first, and otherwise
 * or on failure it falls back to a sampled decode of the big file. The result goes to cacheBitmap
 * under path, and delivery is then posted to the cache handler, so the view or callback is touched
 * on that handler's thread. When both decodes fail, null is still passed to cacheBitmap and
 * delivered.
 */
package com.brivolio.android.quickask.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.brivolio.android.quickask.utils.ImageLoadCallback;

import java.io.IOException;

/**
 * Decodes one image for BitmapCache off the UI thread, caches it under path and hands it back on
 * the cache's handler.
 */
class BitmapLoadTask extends Thread {
	final BitmapCache cache;
	final boolean isSmall;
	final String smallPath;
	final String bigPath;
	final String path;
	final ImageLoadCallback callback;
	final ImageView imageView;

	BitmapLoadTask(BitmapCache cache, boolean isSmall, String smallPath, String bigPath,
			String path, ImageLoadCallback callback, ImageView imageView) {
		this.cache = cache;
		this.isSmall = isSmall;
		this.smallPath = smallPath;
		this.bigPath = bigPath;
		this.path = path;
		this.callback = callback;
		this.imageView = imageView;
	}

	@Override
	public void run() {
		Bitmap bitmap = null;
		try {
			if (isSmall) {
				bitmap = BitmapFactory.decodeFile(smallPath);
			}
			// 没有缩略图或缩略图读不出时，按大图采样解码
			if (bitmap == null && !TextUtils.isEmpty(bigPath)) {
				bitmap = cache.decodeSampled(bigPath);
			}
		} catch (IOException e) {
			Log.e(cache.tag, e.toString());
		}
		// cacheBitmap runs on this worker thread, before the delivery is posted.
		cache.cacheBitmap(path, bitmap);
		final Bitmap result = bitmap;
		cache.handler.post(new Runnable() {
			@Override
			public void run() {
				// With a callback, setting the view is left to the callback, and bigPath goes as
				// its first vararg. Without one, the bitmap, possibly null, is set on the view
				// directly.
				if (callback != null) {
					callback.onImageLoaded(imageView, result, bigPath);
				} else {
					imageView.setImageBitmap(result);
				}
			}
		});
	}
}
