/*
 * Click listener that finishes the WebLinkActivity it was constructed with, which closes that
 * screen when the view is tapped.
 */
package com.brivolio.android.quickask.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	
	final WebLinkActivity activity;
	
	CloseClickListener(WebLinkActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
		
	}

}
