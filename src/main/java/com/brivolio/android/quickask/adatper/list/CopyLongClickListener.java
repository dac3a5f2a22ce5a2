/*
 * Shows an ActionDialog in "copy" mode for a chat message when its view is long-pressed.
 */
package com.brivolio.android.quickask.adatper.list;

import android.view.View;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.biggod.MessageContext;
import com.brivolio.android.quickask.utils.ActionDialog;

class CopyLongClickListener implements View.OnLongClickListener {
    final ChatAdapter adapter;
    final MessageContext message;

    CopyLongClickListener(ChatAdapter adapter, MessageContext messageContext) {
        this.adapter = adapter;
        this.message = messageContext;
    }

    @Override
    public boolean onLongClick(View v) {
        new ActionDialog(this.adapter.context, R.style.action_dialog, "copy", this.message, null).show();
        // Returns false, so the long click is not marked handled and the view's own long-press
        // handling may still run after the dialog appears.
        return false;
    }
}
