/*
 * Forwards any click on its view to requestUnbind on the BindQQActivity given at construction.
 */
package com.brivolio.android.quickask.activity.my;

import android.view.View;

class UnbindQQClickListener implements View.OnClickListener {
	final BindQQActivity activity;

	UnbindQQClickListener(BindQQActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestUnbind();
	}
}
