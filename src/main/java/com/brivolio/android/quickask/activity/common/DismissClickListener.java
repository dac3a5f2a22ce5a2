/*
 * Click handler that closes the dialog it was constructed with when the bound view is tapped, and
 * does nothing else.
 */
package com.brivolio.android.quickask.activity.common;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final DetailsBaseActivity activity;
    final Dialog dialog;

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
    }

    DismissClickListener(
            final DetailsBaseActivity activity,
            final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
