/*
 * Click handler that only dismisses the ActionDialog passed to its constructor.
 */
package com.brivolio.android.quickask.utils;

import android.view.View;

class DismissListener implements View.OnClickListener {
	final ActionDialog dialog;
	
	DismissListener(ActionDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
