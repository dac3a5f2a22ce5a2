/*
 * Feeds WebView load progress into WebLinkActivity's progress bar until a load first reaches 100.
 */
package com.brivolio.android.quickask.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressWebChromeClient extends WebChromeClient {
	final WebLinkActivity activity;
	
	ProgressWebChromeClient(WebLinkActivity activity){
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if (activity.progressBar != null) {
			activity.progressBar.setProgress(newProgress);
			// At 100 the bar is hidden and the field is set to null. The null check above then
			// makes every later progress event a no-op, including those from later pages.
			if (newProgress == 100) {
				activity.progressBar.setVisibility(View.GONE);
				activity.progressBar = null;
			}
		}
	}

}
