/*
 * WebViewClient for WebLinkActivity. Returning false from shouldOverrideUrlLoading lets the
 * WebView itself load each link that is clicked.
 */
package com.brivolio.android.quickask.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class LinkWebViewClient extends WebViewClient {

	final WebLinkActivity activity;
	
	LinkWebViewClient(WebLinkActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		return false;
	}

}
