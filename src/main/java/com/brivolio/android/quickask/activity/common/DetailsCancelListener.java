/*
 * Plays the activity's hideAnimation on contentLayout when a dialog is cancelled (back key or
 * outside touch). A plain dismiss() in code does not trigger it.
 */
package com.brivolio.android.quickask.activity.common;

import android.content.DialogInterface;

class DetailsCancelListener implements DialogInterface.OnCancelListener {

	final DetailsBaseActivity activity;

	DetailsCancelListener(DetailsBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.contentLayout
				.startAnimation(activity.hideAnimation);
	}

}
