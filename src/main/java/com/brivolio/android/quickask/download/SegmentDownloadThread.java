/*
 * Downloads one playlist segment by index and keeps its chain going. When the segment is already
 * present, it claims the next index and starts a new thread itself; otherwise downloadSegment does
 * that after a success. Relative entries are resolved against the playlist's URL.
 */
package com.brivolio.android.quickask.download;

import android.util.Log;

import java.io.File;

class SegmentDownloadThread extends Thread {
    final M3u8Downloader downloader;
    int index;
    String url, originalUrl;
    public SegmentDownloadThread(M3u8Downloader downloader, int index) {
        // The thread is named after its segment index.
        super(index + "");
        this.downloader = downloader;
        this.index = index;
    }
    @Override
    public void run() {
        // An index past the list is only logged, and the chain ends here.
        if (index >= downloader.segmentUrls.size()) {
            Log.e("index", downloader.totalSegments + "---------------" + index);
        } else {
            File file = new File(downloader.cacheDir
                    + downloader.videoId + "/" + index + ".ts");
            // segment already downloaded
            if (downloader.cacheDb.existsDownLog(downloader.videoId, index) && file.exists()) {
                Log.e("info", index + ".ts\u7247\u6bb5\u5df2\u5b58\u5728");
                if (!downloader.finishIfComplete())// if completed
                {
                    int i = downloader.nextSegmentIndex();
                    if (i < downloader.segmentUrls.size()) {
                        new SegmentDownloadThread(downloader, i).start();
                    }
                }
            } else {
                String video = downloader.segmentUrls.get(index);
                originalUrl = video;
                url = video;
                // Entries with a scheme other than http or https are only logged, and no successor
                // thread is started from this branch.
                if (video.indexOf("http://") == -1 && video.indexOf("https://") == -1
                        && video.indexOf("://") != -1) {
                    Log.e("url error", "\u5730\u5740\u9519\u8bef");
                } else {
                    if (video.indexOf("http://") == -1 && video.indexOf("https://") == -1) {
                        // Resolves a relative name against the playlist's directory. For example,
                        // dir/list.m3u8 with ./s1.ts or s1.ts becomes dir/s1.ts.
                        url = downloader.m3u8Url.substring(0,
                                downloader.m3u8Url.lastIndexOf("/") + 1)
                                + video.substring(video.indexOf("./") == 0 ? 2 : 0);
                    }
                    // Passes the resolved url to fetch and the original entry so the playlist line
                    // can be matched and rewritten.
                    if (!downloader.downloadSegment(url, index, originalUrl)) {
                        downloader.retrySegment(url, index, originalUrl);
                    }
                }
            }
        }
    }
}
