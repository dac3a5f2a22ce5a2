/*
 * Handles clicks on the share dialog's cancel button: it dismisses the dialog, then asks the
 * owning ShareDialog to animate the share button, which happens only when the flag passed at
 * construction is true.
 */
package com.brivolio.android.quickask.utils.share;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final ShareDialog owner;
	final Dialog dialog;
	final Activity activity;
	final boolean animate;

	DismissClickListener(ShareDialog owner, Dialog dialog, Activity activity, boolean animate) {
		this.owner = owner;
		this.dialog = dialog;
		this.activity = activity;
		this.animate = animate;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// 播放分享按钮边上的动画提示
		owner.playIconAnimation(activity, animate);
	}

}
