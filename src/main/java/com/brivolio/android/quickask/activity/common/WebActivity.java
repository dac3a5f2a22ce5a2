/*
 * Shows a web page in a WebView with JavaScript turned on. The title and address come from intent
 * extras, and navigation goes through CustomWebViewClient. StatService logs the visit under the
 * page title.
 */
package com.brivolio.android.quickask.activity.common;

import android.content.Intent;
import android.webkit.WebView;

import com.baidu.mobstat.StatService;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseActivity;

public class WebActivity extends BaseActivity {
	private WebView webView;
	private String title;
	private String url;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_common_web);
		drawableButton = true;
		webView = (WebView) findViewById(R.id.web);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		// The title extra key is spelled "titel", so callers must use that same key.
		title = intent.getStringExtra("titel");
		url = intent.getStringExtra("url");
		titleText.setText(title);
		webView.setWebViewClient(new CustomWebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The stat label is built by string concatenation, so a missing title is logged as
		// "网页null".
		StatService.onPageEnd(this, "网页" + title);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "网页" + title);
	}
}
