/*
 * On a long press of a left-layout chat row, shows an ActionDialog in "copy" mode for the bound
 * message. Returning false leaves the long press unconsumed.
 */
package com.brivolio.android.quickask.adatper.list;

import android.view.View;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.biggod.MessageContext;
import com.brivolio.android.quickask.utils.ActionDialog;

class CopyMessageListener implements View.OnLongClickListener {
	final MessageContext message;
	final ChatAdapter adapter;

	CopyMessageListener(ChatAdapter chatAdapter, MessageContext messageContext) {
		adapter = chatAdapter;
		message = messageContext;
	}

	@Override
	public boolean onLongClick(View v) {

		ActionDialog dialog = new ActionDialog(adapter.context,
				R.style.MyAlertDialogStyle, "copy", this.message, null);
		dialog.show();

		return false;
	}
}
