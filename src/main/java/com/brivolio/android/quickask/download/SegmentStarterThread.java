/*
 * Starts a type 1 download's worker chains. It rebroadcasts the current count of finished
 * segments, resets the index counter and launches up to ten SegmentDownloadThreads 2 s apart, each
 * taking the next index.
 */
package com.brivolio.android.quickask.download;

import android.content.Intent;
import android.util.Log;

class SegmentStarterThread extends Thread {
    boolean finished = false;
    final M3u8Downloader downloader;
    SegmentStarterThread(M3u8Downloader downloader) {
        this.downloader = downloader;
    }
    @Override
    public void run() {
        this.downloader.paused = false;
        // With no segments, nothing starts.
        if (this.downloader.totalSegments == 0) {
            Log.e("fsize", "fsize is " + this.downloader.totalSegments);
            return;
        } else {
            // downloadedSize is refreshed from the down logs so that a resumed download reports
            // its true count.
            this.downloader.downloadedSize = this.downloader.cacheDb
                    .countThreads(this.downloader.videoId);
            Intent intent = new Intent("com.brivolio.android.lol.CacheActivity");
            intent.putExtra("what", 0);
            intent.putExtra("csize", this.downloader.downloadedSize);
            intent.putExtra("vid", this.downloader.videoId);
            this.downloader.context.sendBroadcast(intent);
            this.downloader.nextIndex = 0;
            // at most 10 segment download threads
            if (this.downloader.totalSegments > 10) {
                downloader.threadCount = 10;
            } else {
                // With fewer than ten segments, each gets its own thread; for example, 4 segments
                // start indexes 0 to 3.
                downloader.threadCount = this.downloader.totalSegments;
            }
            for (int i = 0; i < downloader.threadCount; i++) {
                new SegmentDownloadThread(this.downloader,
                        this.downloader.nextSegmentIndex()).start();
                // stagger the thread starts
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
