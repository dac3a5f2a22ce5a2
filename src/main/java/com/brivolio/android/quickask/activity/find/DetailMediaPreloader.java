/*
 * Background task started by showDetail after the response's answer is parsed; it passes the
 * activity's mediaTags, context, HTTP client and handler to an ImageDownloader and runs its
 * download, as DetailMediaLoader does for the intent's answer.
 */
package com.brivolio.android.quickask.activity.find;

import com.brivolio.android.quickask.utils.ImageDownloader;

class DetailMediaPreloader implements java.lang.Runnable {
	final ActivityDetailActivity activity;
	final com.loopj.android.http.AsyncHttpClient preloader;

	DetailMediaPreloader(ActivityDetailActivity activity,
			com.loopj.android.http.AsyncHttpClient preloader) {
		this.activity = activity;
		this.preloader = preloader;
	}

	@Override
	public void run() {
		ImageDownloader loader = new ImageDownloader(activity.mediaTags, activity.context,
				preloader, activity.handler);
		loader.downloadImages();
	}
}
