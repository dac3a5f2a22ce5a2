package com.brivolio.android.quickask.activity.head;

import com.brivolio.android.quickask.utils.ImageDownloader;

class NewsDetailRunnable implements Runnable {
    private final NewsActivity activity;
    private final com.loopj.android.a.a request;

    NewsDetailRunnable(NewsActivity activity, com.loopj.android.a.a request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        ImageDownloader downloader = new ImageDownloader(activity.mediaList, activity.context, request, activity.handler);
        downloader.downloadImages();
    }
}
