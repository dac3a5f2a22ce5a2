/*
 * Loads bitmaps from file paths, down-sampled so neither side exceeds about 256 pixels, and keeps
 * them in a map of soft references keyed by path. displayImage chooses the small path when one is
 * given and the big path otherwise. On a cache hit it shows the bitmap at once. On a miss it
 * blanks the ImageView and starts a BitmapLoadTask with both paths, the chosen path, the callback
 * and this cache. cacheBitmap stores a bitmap under a key, so a later displayImage for that path
 * hits the cache.
 */
package com.brivolio.android.quickask.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.brivolio.android.quickask.utils.ImageLoadCallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class BitmapCache extends Activity {
	/**
	 * Soft references let the garbage collector clear a bitmap under memory pressure, after which
	 * get() on the stored reference returns null.
	 */
	private HashMap<String, SoftReference<Bitmap>> cache;
	public final String tag;
	public Handler handler;

	/**
	 * Handler() binds to the looper of the thread running the constructor, so work posted to it
	 * runs on that thread.
	 */
	public BitmapCache() {
		this.handler = new Handler();
		this.tag = this.getClass().getSimpleName();
		this.cache = new HashMap<String, SoftReference<Bitmap>>();
	}

	public Bitmap decodeSampled(String path) throws IOException {
		final int maxWidth = 256;
		final int maxHeight = 256;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BufferedInputStream inStream = new BufferedInputStream(
				new FileInputStream(new File(path)));
		BitmapFactory.decodeStream(inStream, null, options);
		inStream.close();

		// Finds the smallest shift that brings both sides to 256 or less; for example, 1000x600
		// needs shift 2 (250x150), which gives inSampleSize 4.
		int scale = 0;
		while ((options.outWidth >> scale > maxWidth)
				|| (options.outHeight >> scale > maxHeight)) {
			++scale;
		}
		// A second stream is opened because the bounds-only pass has already read the first.
		BufferedInputStream sampleStream = new BufferedInputStream(
				new FileInputStream(new File(path)));

		options.inSampleSize = (int) Math.pow(2, scale);
		options.inJustDecodeBounds = false;

		try {
			return BitmapFactory.decodeStream(sampleStream, null, options);
		} finally {
			sampleStream.close();
		}
	}

	public void displayImage(ImageView imageView, 
			String smallPath,
			String bigPath, 
			ImageLoadCallback callback) {
		if (TextUtils.isEmpty(smallPath) && TextUtils.isEmpty(bigPath)) {
			Log.e(this.tag, "no paths pass in");
			return;
		}

		boolean isSmall = false;
		String path = null;

		if (!TextUtils.isEmpty(smallPath)) {
			isSmall = true;
			path = smallPath;
		} else if (TextUtils.isEmpty(bigPath)) {
			return;
		} else {
			path = bigPath;
		}

		// A key whose bitmap has been reclaimed falls through to a fresh load, the same as a
		// missing key.
		if (cache.containsKey(path)) {
			Bitmap bitmap = cache.get(path).get();
			if (bitmap != null) {
				if (callback != null) {
					// The callback is given bigPath even when the hit came from the small path.
					callback.onImageLoaded(imageView, bitmap, bigPath);
				}
				imageView.setImageBitmap(bitmap);
				Log.d(tag, "hit cache");
				return;
			}
		}
		// Blanking first keeps an earlier image from showing while the task loads.
		imageView.setImageBitmap(null);
		BitmapLoadTask task = new BitmapLoadTask(
				this,
				isSmall,
				smallPath,
				bigPath,
				path,
				callback, 
				imageView);
		task.start();
	}

	/**
	 * Calls with an empty key or a null bitmap are ignored; an existing key is overwritten.
	 */
	public void cacheBitmap(String key, Bitmap bitmap) {
		if (!TextUtils.isEmpty(key) && bitmap != null) {
			cache.put(key, new SoftReference<Bitmap>(bitmap));
		}
	}
}
