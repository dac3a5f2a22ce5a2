/*
 * When run, creates an ImageDownloader over the news activity's media list with its context, its
 * handler and the client passed in, then starts the image downloads, as the detail runnable does.
 */
package com.brivolio.android.quickask.activity.head;

import com.brivolio.android.quickask.utils.ImageDownloader;

class NewsRequestRunnable implements Runnable {
    private final NewsActivity activity;
    private final com.loopj.android.http.AsyncHttpClient request;

    NewsRequestRunnable(NewsActivity activity, com.loopj.android.http.AsyncHttpClient request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        ImageDownloader downloader = new ImageDownloader(activity.mediaList, activity.context, request, activity.handler);
        downloader.downloadImages();
    }
}
