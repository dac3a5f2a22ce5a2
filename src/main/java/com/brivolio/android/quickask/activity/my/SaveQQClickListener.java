/*
 * Forwards any click on its view to submitBind on the BindQQActivity given at construction. The
 * clicked view itself is not examined.
 */
package com.brivolio.android.quickask.activity.my;

import android.view.View;

class SaveQQClickListener implements View.OnClickListener{
	final BindQQActivity activity;
	SaveQQClickListener(BindQQActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		// Each click delegates straight to the activity's submitBind.
		activity.submitBind();
	}
}
