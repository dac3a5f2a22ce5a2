/*
 * Confirmation callback for a MyDataActivity dialog. It acts on the AlertDialog captured at
 * construction and ignores both the dialog and the button index passed to onClick, calling
 * loadUserInfo before the dismiss.
 */
package com.brivolio.android.quickask.activity.my;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Reloads user info and then closes the dialog.
 */
class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final MyDataActivity activity;
	final AlertDialog dialog;

	LogoutConfirmListener(MyDataActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog1, int paramInt) {
		activity.loadUserInfo();
		dialog.dismiss();
	}
}
