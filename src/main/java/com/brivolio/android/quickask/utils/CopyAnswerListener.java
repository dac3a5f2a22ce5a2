/*
 * Click handler that first closes its ActionDialog, then copies the trimmed answer text of the
 * dialog's message to the clipboard and shows a short toast. It reads context and message straight
 * from the dialog's fields.
 */
package com.brivolio.android.quickask.utils;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

class CopyAnswerListener implements View.OnClickListener {
	final ActionDialog dialog;
	
	CopyAnswerListener(ActionDialog dialog) {
		this.dialog = dialog;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		ClipboardManager clipboard = (ClipboardManager) dialog.context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(dialog.message.getAnswer().toString().trim());
		Toast.makeText(dialog.context, "已复制", Toast.LENGTH_SHORT).show();
	}
}
