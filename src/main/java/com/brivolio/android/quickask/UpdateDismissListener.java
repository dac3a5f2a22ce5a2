/*
 * Closes the upgrade dialog for the button VersionCheckCallback attaches it to, and leaves the
 * installed version as it is.
 */
package com.brivolio.android.quickask;

import android.content.DialogInterface;

class UpdateDismissListener implements android.content.DialogInterface.OnClickListener {

	final VersionCheckCallback callback;

	UpdateDismissListener(VersionCheckCallback versioncheckcallback) {
		callback = versioncheckcallback;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
	}
}
