/*
 * Background task started by initArticleViews that hands the activity's current mediaTags,
 * context, HTTP client and handler to an ImageDownloader and runs its download.
 */
package com.brivolio.android.quickask.activity.find;

import com.brivolio.android.quickask.utils.ImageDownloader;

class DetailMediaLoader implements java.lang.Runnable {
	final ActivityDetailActivity activity;
	final com.loopj.android.http.AsyncHttpClient preloader;

	DetailMediaLoader(ActivityDetailActivity activity, com.loopj.android.http.AsyncHttpClient preloader) {
		this.activity = activity;
		this.preloader = preloader;
	}

	@Override
	public void run() {
		// mediaTags is read when the thread runs, so it is the list from the latest parseContent.
		ImageDownloader loader = new ImageDownloader(activity.mediaTags, activity.context,
				preloader, activity.handler);
		loader.downloadImages();
	}
}
