/*
 * Closes the resend dialog from ReplyClickListener, leaving the message's send status unchanged.
 */
package com.brivolio.android.quickask.adatper.list;

import android.app.AlertDialog;
import android.view.View;

class ReplyCancelListener implements View.OnClickListener {
	final ReplyClickListener parent;
	final AlertDialog dialog;

	ReplyCancelListener(ReplyClickListener listener, AlertDialog alertDialog) {
		parent = listener;
		dialog = alertDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
