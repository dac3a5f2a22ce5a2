/*
 * Keeps link navigation inside the same WebView by loading each url itself and returning true.
 * When a page load fails it shows a short toast with the error description.
 */
package com.brivolio.android.quickask.activity.common;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * 网页里点的链接仍在本页打开;加载出错时提示。
 */
class CustomWebViewClient extends WebViewClient {

	final WebActivity activity;

	CustomWebViewClient(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Toast.makeText(activity, "Oh no! " + description, Toast.LENGTH_SHORT).show();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
