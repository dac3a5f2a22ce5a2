/*
 * Shows the page from the "url" extra in a WebView, with JavaScript and zoom controls on, a
 * progress bar and a close button. Back steps through the page history before it closes the
 * screen.
 */
package com.brivolio.android.quickask.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.brivolio.android.quickask.R;

public class WebLinkActivity extends Activity {
	private WebView webView;
	ProgressBar progressBar;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weblink);
		findViewById(R.id.close_button).setOnClickListener(new CloseClickListener(this));
		
		Intent intent = this.getIntent();
		String url = intent.getStringExtra("url");
		webView = ((WebView) this.findViewById(R.id.webview));
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		// A maximum of 100 matches the 0 to 100 progress values that a WebChromeClient reports.
		progressBar.setMax(100);
		WebSettings setting = webView.getSettings();
		setting.setJavaScriptEnabled(true);
		// File access is allowed, but pages loaded from file URLs may not read other files or
		// content from other origins.
		setting.setAllowFileAccess(true);
		setting.setAllowFileAccessFromFileURLs(false);
		setting.setAllowUniversalAccessFromFileURLs(false);
		setting.setBuiltInZoomControls(true);

		webView.loadUrl(url);
		webView.setWebViewClient(new LinkWebViewClient(this));
		webView.setWebChromeClient(new ProgressWebChromeClient(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		// Back walks the page history first. Once there is no history, Back closes the
		// activity.
		if (webView.canGoBack() && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			webView.goBack();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		// Back with no history finishes the activity and still passes the key to the default
		// handling; other keys go straight to it.
		return super.onKeyDown(keyCode, keyEvent);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
