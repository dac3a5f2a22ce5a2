/*
 * Opens a resend dialog when the retry button of a failed left-layout message is tapped. The
 * dialog is inflated from reply_dialog_layout with the adapter's inflater. Its reply and cancel
 * buttons get ReplyConfirmListener and ReplyCancelListener, each holding this listener and the
 * dialog.
 */
package com.brivolio.android.quickask.adatper.list;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.biggod.MessageContext;

class ReplyClickListener implements View.OnClickListener {
	final MessageContext message;
	final ChatAdapter adapter;

	ReplyClickListener(ChatAdapter chatAdapter, MessageContext messageContext) {
		adapter = chatAdapter;
		message = messageContext;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
		View alertDialogView = adapter.inflater.inflate(
				R.layout.reply_dialog_layout, null);
		builder.setView(alertDialogView);

		// The dialog is created before the button listeners so that each listener can hold it and
		// dismiss it.
		AlertDialog alertDialog = builder.create();

		TextView replyButton = (TextView) alertDialogView
				.findViewById(R.id.reply_button);
		TextView cancelButton = (TextView) alertDialogView
				.findViewById(R.id.cancel_button);

		replyButton.setOnClickListener(new ReplyConfirmListener(this,
				alertDialog));

		cancelButton.setOnClickListener(new ReplyCancelListener(this,
				alertDialog));

		alertDialog.show();
	}
}
