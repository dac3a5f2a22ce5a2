/*
 * A dialog button handler that starts UpdateService from the activity held by its
 * VersionCheckCallback and then closes the dialog.
 */
package com.brivolio.android.quickask.activity.my;

import android.content.DialogInterface;
import android.content.Intent;

import com.brivolio.android.quickask.common.UpdateService;

class UpdateClickListener implements DialogInterface.OnClickListener {
    final VersionCheckCallback owner;

    UpdateClickListener(VersionCheckCallback versionCheckCallback) {
        owner = versionCheckCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The service is started through the SettingActivity that the callback holds, with the
        // dialog dismissed afterwards.
        owner.activity.startService(new Intent(owner.activity, UpdateService.class));
        dialog.dismiss();
    }
}
