/*
 * Background job that blurs the activity's current avatar bitmap with BitmapBlur using a parameter
 * of 5, then writes the blurred bitmap to the given file's path.
 */
package com.brivolio.android.quickask.activity.my;

import android.graphics.Bitmap;

import com.brivolio.android.quickask.utils.BitmapBlur;
import com.brivolio.android.quickask.utils.BitmapIO;

import java.io.File;

class AvatarCopyRunnable implements Runnable {
	final MyDataActivity activity;
	final File file;

	AvatarCopyRunnable(MyDataActivity activity, File file) {
		this.activity = activity;
		this.file = file;
	}

	@Override
	public void run() {
		// avatarBitmap is read when the job runs, not when it is built, so it must be set before
		// the job starts.
		Bitmap scaledBitmap = BitmapBlur.blurBitmap(activity.context, activity.avatarBitmap, 5);
		BitmapIO.saveBitmap(file.getPath(), scaledBitmap);
	}
}
