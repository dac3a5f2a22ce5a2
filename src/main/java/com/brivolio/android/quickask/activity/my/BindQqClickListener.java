package com.brivolio.android.quickask.activity.my;

import android.view.View;

class BindQqClickListener implements View.OnClickListener{
	final BindQQActivity activity;
	BindQqClickListener(BindQQActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		// Each click delegates straight to the activity's submitBind.
		activity.submitBind();
	}
}
