/*
 * Click handler for a share dialog option. It closes the dialog, then calls
 * DetailsBaseActivity.recordShare with the stored context and flag, without sharing to any
 * platform itself.
 */
package com.brivolio.android.quickask.activity.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

class ShareDialogClickListener implements View.OnClickListener {
	final boolean flag;
	final Dialog dialog;
	final DetailsBaseActivity activity;
	final Context context;

	ShareDialogClickListener(DetailsBaseActivity activity, Dialog dialog,
			Context context, boolean flag) {
		this.activity = activity;
		this.dialog = dialog;
		this.context = context;
		this.flag = flag;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		activity.recordShare(context, flag);
	}
}
