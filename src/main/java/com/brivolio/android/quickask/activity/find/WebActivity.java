/*
 * Opens the URL from the launching intent in a WebView and shows the intent's title in the
 * inherited title view. Links clicked inside the page load in the same WebView. Load errors show a
 * short toast with the error description. StatService page events include the title.
 */
package com.brivolio.android.quickask.activity.find;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseActivity;

public class WebActivity extends BaseActivity {
	private String title, url;
	private WebView webView;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_web);
		new_activity = true;

		webView = (WebView) findViewById(R.id.wv_web);
	}

	@Override
	protected void initData() {
		Intent intent = this.getIntent();
		// The title arrives under the extra key "titel", so senders have to use that exact
		// spelling.
		title = intent.getStringExtra("titel");
		url = intent.getStringExtra("url");
		titleView.setText(title);
		WebViewClient client = new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				Toast.makeText(WebActivity.this, "Oh no! " + description,
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link here and returning true keeps the navigation inside this
				// WebView instead of handing it to another app.
				view.loadUrl(url);
				return true;
			}
		};
		webView.setWebViewClient(client);
		webView.loadUrl(url);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The title is appended to the page name, so each page is tracked separately; a null title
		// is appended as "null".
		StatService.onPageEnd(this, "网页" + title);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "网页" + title);
	}

}
