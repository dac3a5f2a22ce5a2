/*
 * Click handler that closes BgApplyActivity's share dialog and does nothing else with the click.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

	final BgApplyActivity activity;

	DismissDialogClickListener(BgApplyActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onClick(View v) {
		activity.shareDialog.dismiss();
	}

}
