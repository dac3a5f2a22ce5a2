/*
 * Dialog button listener that dismisses the AlertDialog given to its constructor rather than the
 * DialogInterface that onClick receives.
 */
package com.brivolio.android.quickask.activity.my;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final MyDataActivity activity;
	final AlertDialog dialog;

	DialogDismissListener(MyDataActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// this. selects the stored field, because the parameter shares the name dialog.
		this.dialog.dismiss();
	}
}
