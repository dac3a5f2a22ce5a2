/*
 * Dismisses the chooser dialog first, then starts an ACTION_PICK intent limited to image types, so
 * any gallery app can answer. The result is delivered to MyDataActivity under request code 1.
 */
package com.brivolio.android.quickask.activity.my;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * 从相册选图: 回到 onActivityResult 的请求码 1 再裁剪。
 */
class PickFromAlbumClickListener implements View.OnClickListener {
	final MyDataActivity activity;
	final Dialog dialog;

	PickFromAlbumClickListener(MyDataActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		activity.startActivityForResult(intent, 1);
	}
}
