/*
 * A dialog button handler for the version-check dialog that closes the dialog and does nothing
 * else.
 */
package com.brivolio.android.quickask.activity.my;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final VersionCheckCallback owner;

    DismissClickListener(VersionCheckCallback versionCheckCallback) {
        owner = versionCheckCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
