/*
 * Closes the given dialog when the button is clicked and does nothing else.
 */
package com.brivolio.android.quickask.activity.quick;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final QuickAskActivity activity;
    final Dialog dialog;

    DialogDismissListener(QuickAskActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
