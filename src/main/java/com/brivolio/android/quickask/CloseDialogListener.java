/*
 * Dismisses the main screen's recommendation dialog on click, so recommendDialog must already be
 * set.
 */
package com.brivolio.android.quickask;

import android.view.View;

class CloseDialogListener implements android.view.View.OnClickListener {

	final MainActivity mainActivity;

	CloseDialogListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void onClick(View view) {
		mainActivity.recommendDialog.dismiss();
	}
}
