/*
 * Click listener that finishes ImageDetailActivity, with no other cleanup.
 */
package com.brivolio.android.quickask.activity.common;

import android.view.View;

class ImageDetailCloseListener implements View.OnClickListener {

	final ImageDetailActivity activity;

	ImageDetailCloseListener(ImageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
