/*
 * Replays the owner's loaded animation on the activity's share button when the share dialog is
 * cancelled; unlike the click listeners, it does not consult the playAnimation flag.
 */
package com.brivolio.android.quickask.utils.share;

import android.app.Activity;
import android.content.DialogInterface;

import com.brivolio.android.quickask.R;

class DialogCancelListener implements DialogInterface.OnCancelListener {
	final ShareDialog owner;
	final Activity activity;

	DialogCancelListener(ShareDialog owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.findViewById(R.id.share_btn).startAnimation(owner.animation);
	}
}
