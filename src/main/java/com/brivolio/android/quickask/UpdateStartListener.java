/*
 * Starts UpdateService from the main screen when the upgrade dialog's button is pressed, then
 * closes the dialog; it reaches the activity through the VersionCheckCallback that built it.
 */
package com.brivolio.android.quickask;

import android.content.DialogInterface;
import android.content.Intent;

import com.brivolio.android.quickask.common.UpdateService;

class UpdateStartListener implements android.content.DialogInterface.OnClickListener {

	final VersionCheckCallback callback;

	UpdateStartListener(VersionCheckCallback versioncheckcallback) {
		callback = versioncheckcallback;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		callback.mainActivity.startService(new Intent(callback.mainActivity,
				UpdateService.class));
		dialoginterface.dismiss();
	}
}
