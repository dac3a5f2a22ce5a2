/*
 * When run, builds an ImageDownloader from the news activity's media list, context and handler
 * plus the given HTTP client, and starts downloading the images.
 */
package com.brivolio.android.quickask.activity.head;

import com.brivolio.android.quickask.utils.ImageDownloader;

class NewsDetailRunnable implements Runnable {
    private final NewsActivity activity;
    private final com.loopj.android.http.AsyncHttpClient request;

    NewsDetailRunnable(NewsActivity activity, com.loopj.android.http.AsyncHttpClient request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        ImageDownloader downloader = new ImageDownloader(activity.mediaList, activity.context, request, activity.handler);
        downloader.downloadImages();
    }
}
