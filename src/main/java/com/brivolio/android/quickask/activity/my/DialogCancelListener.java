/*
 * View click listener that calls dismiss on the dialog passed to its constructor; the stored
 * activity plays no part in the click.
 */
package com.brivolio.android.quickask.activity.my;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
	final MyDataActivity activity;
	final Dialog dialog;

	DialogCancelListener(MyDataActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
