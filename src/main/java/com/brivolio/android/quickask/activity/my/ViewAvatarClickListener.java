/*
 * Listener built with the owning MyDataActivity and one of its dialogs. The dismiss runs first, so
 * the chooser is already closed when showAvatarPreview opens the preview.
 */
package com.brivolio.android.quickask.activity.my;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog and then shows the avatar preview.
 */
class ViewAvatarClickListener implements View.OnClickListener {
	final MyDataActivity activity;
	final Dialog dialog;

	ViewAvatarClickListener(MyDataActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.showAvatarPreview();
	}
}
