/*
 * Click handler that dismisses the dialog held by BgApplyEditActivity without changing any form
 * field.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	
	final BgApplyEditActivity activity;

	CancelClickListener(BgApplyEditActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}

}
