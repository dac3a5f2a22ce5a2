package com.brivolio.android.quickask.activity.my;

import android.view.View;

/**
 * The click starts the unbind request, not a bind.
 */
class BindQQClickListener implements View.OnClickListener {
	final BindQQActivity activity;

	BindQQClickListener(BindQQActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestUnbind();
	}
}
