/*
 * Closes the chooser dialog and launches the camera with EXTRA_OUTPUT pointing at a fixed file in
 * the root of external storage. The camera writes the full-size photo to that file instead of
 * returning it in the intent. Every capture reuses the same path, and the activity gets the result
 * under request code 2.
 */
package com.brivolio.android.quickask.activity.my;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/**
 * 拍照: 照片存到 kuaiwentemp.jpg, 回到 onActivityResult 的请求码 2 再裁剪。
 */
class TakePhotoClickListener implements View.OnClickListener {
	final MyDataActivity activity;
	final Dialog dialog;

	TakePhotoClickListener(MyDataActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/kuaiwentemp.jpg")));
		activity.startActivityForResult(intent, 2);
	}
}
