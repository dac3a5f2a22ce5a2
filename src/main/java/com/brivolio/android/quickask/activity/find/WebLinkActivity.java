/*
 * Shows the URL from the "url" extra in a WebView with JavaScript and zoom turned on and file
 * access turned off, plus a back button that finishes the activity. Links load in the same
 * WebView. A progress bar tracks loading and hides at 100. The Back key steps back through the
 * page history before closing. Load errors are ignored without any message.
 */
package com.brivolio.android.quickask.activity.find;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.brivolio.android.quickask.R;

public class WebLinkActivity extends Activity {
	private WebView webView;
	ProgressBar progressBar;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_link);
		findViewById(R.id.iv_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Intent getIntent = getIntent();
		String aurl = getIntent.getStringExtra("url");
		webView = (WebView) findViewById(R.id.wv_web_link);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		// A max of 100 matches the 0 to 100 range that WebChromeClient reports, so progress values
		// are used as they come.
		progressBar.setMax(100);
		WebSettings webSettings = webView.getSettings();

		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(false);
		webSettings.setBuiltInZoomControls(true);

		webView.loadUrl(aurl);
		WebViewClient client = new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true after loading the link here keeps navigation inside this WebView.
				view.loadUrl(url);
				return true;
			}
		};
		webView.setWebViewClient(client);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Any value below 100 shows the bar and moves it; exactly 100 hides it until the
				// next load reports progress again.
				if (newProgress == 100) {
					// 网页加载完成
					progressBar.setVisibility(View.GONE);
				} else {
					progressBar.setProgress(newProgress);
					progressBar.setVisibility(View.VISIBLE);
					// 加载中
				}

			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the WebView has page history, Back steps back one page and the event is consumed,
		// so the activity stays open.
		if (webView.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {// 表示按返回键,
			// 时的操作
			webView.goBack(); // 后退
			return true; // 已处理
		}
		// Back with no history left finishes the activity before the default handling runs; other
		// keys go straight to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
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
