/*
 * Downloads one byte range of the shared target file for a type 2 download and reports progress
 * back to M3u8Downloader after every chunk. Range n covers bytes blockSize*(n-1) to blockSize*n-1,
 * and offset is how far into that range earlier runs got.
 */
package com.brivolio.android.quickask.download;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

class RangeDownloadThread extends Thread {
    private M3u8Downloader manager;
    private File file;
    private URL url;
    private int segmentIndex = -1;
    private int offset;
    private long blockSize;
    private M3u8Downloader downloader;
    public RangeDownloadThread(M3u8Downloader videoManager,
                               M3u8Downloader downloader, URL url, File file, long block,
                               int offset, int segmentIndex) {
        this.downloader = videoManager;
        this.url = url;
        this.file = file;
        this.blockSize = block;
        this.manager = downloader;
        this.segmentIndex = segmentIndex;
        this.offset = offset;
    }
    /**
     * Set once the stream ends or a pause breaks the loop.
     */
    boolean finished = false;
    public void run() {
        // A range that is already full does nothing.
        if (offset < blockSize) {
            try {
                HttpURLConnection conn = (HttpURLConnection) url
                        .openConnection();
                conn.setConnectTimeout(10 * 1000);
                conn.setRequestMethod("GET");
                // Request only the range of this thread.
                long startPos = blockSize * (segmentIndex - 1) + offset;// start position of this thread's range
                // For example, blockSize 101, range 3 and offset 20 give bytes=222-302.
                long endPos = blockSize * segmentIndex - 1;
                conn.setRequestProperty("Range", "bytes=" + startPos + "-"
                        + endPos);
                conn.setRequestProperty("Connection", "Keep-Alive");
                InputStream inStream = conn.getInputStream();
                byte[] buffer = new byte[1024 << 2];
                int length = -1;
                // Mode rwd writes each chunk's content to the storage device synchronously before
                // returning.
                RandomAccessFile threadFile = new RandomAccessFile(file, "rwd");
                threadFile.seek(startPos);
                while ((length = inStream.read(buffer)) != -1) {
                    // A pause stops after the current chunk; the offset already reported lets a
                    // later start resume from there.
                    if (downloader.paused) {
                        break;
                    }
                    threadFile.write(buffer, 0, length);
                    offset += length;
                    // The offset goes to the shared map and the length to the byte total, both
                    // through synchronized methods.
                    manager.updateSegmentProgress(segmentIndex, offset);
                    manager.addDownloadedSize(length);
                }
                threadFile.close();
                inStream.close();
                finished = true;
            } catch (Exception e) {
                // Any failure while not paused starts a new thread from the current offset after a
                // delay. There is no limit on the number of retries.
                if (downloader.paused) {
                    return;
                }
                try {
                    Thread.sleep(10 * 1000);
                } catch (InterruptedException ie) {
                    return;
                }
                if (!downloader.paused) {
                    new RangeDownloadThread(downloader, manager, url, file,
                            blockSize, offset, segmentIndex).start();
                }
            }
        }
    }

}
