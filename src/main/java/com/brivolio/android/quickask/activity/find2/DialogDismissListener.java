/*
 * Click listener that only dismisses the dialog it was built with; the activity reference is
 * stored but not used here.
 */
package com.brivolio.android.quickask.activity.find2;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	final FindPrizeActivity activity;
	final Dialog dialog;

	DialogDismissListener(FindPrizeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}

}
