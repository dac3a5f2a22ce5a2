/*
 * Closes the dialog and resends the message through the activity. It then copies the returned
 * message's send status onto the row's message and rebinds, so the retry button or loading bar
 * matches the new status.
 */
package com.brivolio.android.quickask.adatper.list;

import android.app.AlertDialog;
import android.view.View;

import com.brivolio.android.quickask.bean.biggod.MessageContext;

class ReplyConfirmListener implements View.OnClickListener {
	final ReplyClickListener parent;
	final AlertDialog dialog;

	ReplyConfirmListener(ReplyClickListener listener, AlertDialog alertDialog) {
		parent = listener;
		dialog = alertDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// resend
		MessageContext messageContext = parent.adapter.activity
				.sendMessage(parent.message);
		parent.message.setSendStatus(messageContext.getSendStatus());
		parent.adapter.notifyDataSetChanged();
	}
}
