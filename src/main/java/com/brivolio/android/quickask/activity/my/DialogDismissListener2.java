/*
 * View click listener that dismisses the Dialog given to its constructor, the View-click
 * counterpart of DialogDismissListener.
 */
package com.brivolio.android.quickask.activity.my;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener2 implements View.OnClickListener {
	final MyDataActivity activity;
	final Dialog dialog;

	DialogDismissListener2(MyDataActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
