/*
 * Dialog button handler that dismisses the stored AlertDialog on click, ignoring which button
 * fired and which dialog interface was passed in.
 */
package com.brivolio.android.quickask.adatper.hot;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final GameListAdapter owner;
    final AlertDialog dialog;
    DismissDialogListener(GameListAdapter owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialog.dismiss();
    }
}
