/*
 * Keeps one shared downloader that caches a video either as an m3u8 playlist of segments or as one
 * file fetched in byte ranges. It records progress in VideoCacheDao and broadcasts it on an intent
 * action. Callers set the source with setSource, size the job with download, then call
 * startDownload. For type 1, startDownload reuses or fetches the playlist and hands off to
 * SegmentStarterThread; for type 2, it splits the file among ten RangeDownloadThreads. Both paths
 * start a SpeedMonitorThread. Segment threads take indexes from the shared nextIndex counter and
 * rewrite the cached playlist so that finished entries point at local files, and every read loop
 * polls the paused flag as its stop signal.
 */
package com.brivolio.android.quickask.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.brivolio.android.quickask.DownloadService;
import com.brivolio.android.quickask.MyApplication;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.download2.VideoCacheDao;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.StorageUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads M3u8 videos with multiple threads.
 */
@SuppressLint("NewApi")
public class M3u8Downloader {
    /**
     * Single instance for the process. It keeps the Context passed to the first getInstance call
     * and is reused, with all its fields, by every later download.
     */
    static private M3u8Downloader instance = null;
    /**
     * Number of segment chains SegmentStarterThread launches; it sets this to the smaller of 10
     * and totalSegments.
     */
    int threadCount = 10;
    /**
     * Byte length of each range, set in startRangeDownload as totalSegments divided by ten,
     * rounded up.
     */
    private long blockSize;// downloadthreads communicate with this
    private final String activityAction = "com.brivolio.android.lol.CacheActivity";
    /**
     * Set true by retrySegment after five failures and by the stall check in SpeedMonitorThread.
     * Cleared by resumeFromPlaylist, startRangeDownload and SegmentStarterThread when work begins.
     */
    public boolean paused = false;
    String videoId;
    VideoCacheDao cacheDb;
    String m3u8Url, cacheDir;
    /**
     * totalSegments is the segment count for type 1 but the byte length for type 2; downloadedSize
     * counts segments or bytes to match.
     */
    int totalSegments = 0, downloadedSize = 0;
    ArrayList<String> segmentUrls;
    /**
     * Next segment index to hand out. It advances through nextSegmentIndex, and
     * SegmentStarterThread resets it to 0.
     */
    int nextIndex;
    SpeedMonitorThread monitor;
    private RangeDownloadThread[] segmentThreads;// multiThreadDownload
    Context context;
    int downloadType = 0;// 1: m3u8 playlist, 2: a single mp4 file link
    // progress of each range download thread
    private Map<Integer, Integer> segmentProgress;
    private M3u8Downloader(Context cxt) {
        this.context = cxt;
        this.cacheDb = new VideoCacheDao(this.context);
    }
    /**
     * Synchronized so two simultaneous first calls cannot build two instances.
     */
    public static synchronized M3u8Downloader getInstance(Context cxt) {
        if (instance == null)
            instance = new M3u8Downloader(cxt);
        return instance;
    }
    /**
     * Returns the Content-Length header as an int. It is -1 when the header is absent and 0 when
     * opening the connection fails; the connection is closed either way.
     */
    private int getContentLength(String uri) {
        int size = 0;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(uri);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            size = conn.getContentLength();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return size;
    }
    /**
     * Fetches segment index into cacheDir/videoId/index.ts and reports success. It returns true at
     * once when a down log already exists for the index or when ts is already a file: entry. After
     * a full write it logs the index, recounts the finished segments, broadcasts what=0 with that
     * count and points the playlist entry fileName at the local file. Unless the video is now
     * complete, it then claims the next index and starts its thread, so each successful call
     * continues its chain. Returns false on pause, a non-200 reply, an empty file or any
     * exception.
     */
    final boolean downloadSegment(String ts, int index, String fileName) {
        boolean ret = true;
        if (cacheDb.existsDownLog(videoId, index)) {
            return ret;
        } else if (ts.startsWith("file:")) {
            cacheDb.insertDownLogIfAbsent(videoId, index);
            return ret;
        }
        try {
            File file = new File(cacheDir + videoId + "/" + index + ".ts");
            Log.e("M3u8", file.getName() + "-----------" + ts);

            HttpURLConnection conn = null;
            InputStream in = null;
            FileOutputStream out = null;
            try {
                URL url = new URL(
                        ts);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setConnectTimeout(10000);
                Log.e("code", index + ".ts+++++++++++++++++++" + conn.getResponseCode());
                if (conn.getResponseCode() == 200) {
                    in = conn.getInputStream();
                    // A file already on disk whose length equals the bytes available right now is
                    // taken as complete. The entry is rewritten to the resolved URL ts rather than
                    // to the local path, and this branch starts no successor thread.
                    if (file.exists() && file.length() == in.available()) {
                        Log.e("lengthf", in.available() + "---" + index
                                + ".ts" + "---" + file.length());
                        cacheDb.insertDownLogIfAbsent(videoId, index);
                        downloadedSize = cacheDb.countThreads(videoId);
                        cacheDb.updateCompleteSize(videoId, downloadedSize);
                        Intent intent = new Intent(activityAction);
                        intent.putExtra("what", 0);
                        intent.putExtra("csize", downloadedSize);
                        intent.putExtra("vid", videoId);
                        context.sendBroadcast(intent);
                        replaceInPlaylist(fileName, ts);
                        return ret;
                    }
                    out = new FileOutputStream(file);
                    byte buf[] = new byte[1024];
                    int cnt;
                    while ((cnt = in.read(buf)) != -1) {
                        // Returning here leaves a partial file and writes no down log, so the
                        // index is not counted as done.
                        if (paused) {
                            Log.e("M3u8", index + "\u7528\u6237\u6682\u505c");
                            return false;
                        }// Pause
                        out.write(buf, 0, cnt);
                    }
                    cacheDb.insertDownLogIfAbsent(videoId, index);
                    downloadedSize = cacheDb.countThreads(videoId);
                    cacheDb.updateCompleteSize(videoId, downloadedSize);
                    Intent intent = new Intent(activityAction);
                    intent.putExtra("what", 0);
                    intent.putExtra("csize", downloadedSize);
                    intent.putExtra("vid", videoId);
                    context.sendBroadcast(intent);
                    if (!file.exists() || file.length() == 0) {
                        Log.e("M3u8", "\u6587\u4ef6\u4e0b\u8f7d\u4e0d\u5b8c\u6574");
                        return false;
                    }
                    String newText = "file://" + cacheDir + videoId + "/" + index
                            + ".ts";
                    replaceInPlaylist(fileName, newText);
                    Log.e("1234", index + ".ts\u4e0b\u8f7d\u5b8c\u6210");
                    // finishIfComplete returns false while segments remain. This thread then
                    // claims the next index and, if one is left, waits 2 s and starts its thread.
                    if (!finishIfComplete()) {// if complete
                        int i = nextSegmentIndex();
                        if (i < segmentUrls.size()) {
                            Thread.sleep(2000);// slow a little bit each time
                            new SegmentDownloadThread(this, i).start();
                        }

                    }
                } else {
                    Log.e("M3u8", "\u670d\u52a1\u5668\u54cd\u5e94\u9519\u8bef"
                            + conn.getResponseCode() + conn.getResponseMessage()
                            + "\n" + ts);
                    return false;
                }
            } catch (Exception e) {
                Log.e("M3u8", index + ".ts\u6587\u4ef6\u4e0b\u8f7d\u5f02\u5e38");
                e.printStackTrace();

                ret = false;
            } finally {
                if (out != null) {
                    out.close();// Close the open resources here
                }
                if (in != null) {
                    in.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;

        }
        return ret;
    }
    /**
     * count all m3U8 contain segments
     */
    private int countSegments(String namePrefix) {
        int count = 0;
        BufferedReader reader = null;
        try {
            // Reads the playlist saved by downloadPlaylist. A missing file gives 0 because the
            // exception is only logged.
            reader = new BufferedReader(new FileReader(cacheDir
                    + namePrefix + "/" + namePrefix + ".m3u8"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().length() > 0 && !line.startsWith("#")) {
                    count++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("FileDownLoader", "\u83b7\u53d6ts\u6bb5\u6570\u5f02\u5e38");
        } finally {
            try {
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return count;
    }
    /**
     * the first step of m3u8 download
     *
     * @return the segment count
     */
    private int downloadPlaylistAndCount(String ts, String name) {
        int nums = 0;
        try {
            // A fetch error skips the count and returns 0. A non-200 reply writes no file, which
            // also ends in 0.
            downloadPlaylist(ts, name);
            nums = countSegments(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nums;
    }
    /**
     * Saves the body of a 200 reply to cacheDir/name/name.m3u8, creating the folder first. Other
     * status codes write nothing and raise no error. cacheDir is filled in first if setSource has
     * not set it.
     */
    private void downloadPlaylist(String ts, String name) throws IOException {
        InputStream in = null;
        HttpURLConnection conn = null;
        if (TextUtils.isEmpty(cacheDir)) {
            cacheDir = StorageUtils.getDownloadDir(context,
                    context.getString(R.string.local_text));
        }
        File folder = new File(cacheDir + name);
        if (!folder.exists())
            folder.mkdirs();
        File m3u8file = new File(folder, name + ".m3u8");
        try {
            URL url = new URL(ts);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            int code = conn.getResponseCode();
            if (code == 200) {
                in = conn.getInputStream();
                FileOutputStream out = new FileOutputStream(m3u8file);
                byte buf[] = new byte[1024 << 2];
                int cnt;
                while ((cnt = in.read(buf)) != -1) {
                    out.write(buf, 0, cnt);
                }
                out.close();
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (in != null) {
                in.close();
            }
        }
    }
    /**
     * Restarts a playlist download. A cached non-empty playlist is reused, since finished entries
     * in it already point at local files; otherwise the playlist is fetched again. A fetch error
     * or a missing list goes to handleFailure; otherwise SegmentStarterThread begins the threads.
     */
    private void resumeFromPlaylist() {
        paused = false;
        File m3u8file = new File(cacheDir + videoId + "/" + videoId + ".m3u8");
        if (!m3u8file.exists() || m3u8file.length() == 0) {
            try {
                downloadPlaylist(m3u8Url, videoId);
            } catch (Exception e) {
                e.printStackTrace();
                handleFailure();
                return;
            }
        }
        parseSegmentUrls();
        if (segmentUrls == null) {
            handleFailure();// can't get the list from m3u8
        } else {
            new SegmentStarterThread(this).start();
        }
    }
    /**
     * Collects the playlist's non-blank, non-# lines in order into segmentUrls, so list position
     * equals segment index, and sets totalSegments to their number. Read errors are only printed.
     */
    private void parseSegmentUrls() {
        try {
            BufferedReader br = new BufferedReader(new FileReader(cacheDir
                    + videoId + "/" + videoId + ".m3u8"));
            segmentUrls = new ArrayList<String>();
            String s;
            while ((s = br.readLine()) != null) {
                if (s.trim().length() > 0 && !s.startsWith("#")) {
                    segmentUrls.add(s);
                }
            }
            totalSegments = segmentUrls.size();
            br.close();
            br = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Downloads a single file with several range download threads.
     */
    @SuppressWarnings("deprecation")
    private void startRangeDownload() {
        paused = false;
        // Saved per-range offsets are reused only when all ten ranges are present; otherwise every
        // range restarts from 0 below.
        Map<Integer, Integer> localCache = cacheDb.getThreadLengths(videoId);
        segmentProgress = new ConcurrentHashMap<Integer, Integer>();
        if (localCache.size() > 0) {
            for (Map.Entry<Integer, Integer> entry : localCache.entrySet()) {
                segmentProgress.put(entry.getKey(), entry.getValue());
            }
        }
        segmentThreads = new RangeDownloadThread[10];
        // resume: restore the size already downloaded
        downloadedSize = 0;
        // Rebuilds the byte total from the ten saved offsets so that progress resumes where it
        // stopped.
        if (segmentProgress.size() == segmentThreads.length) {
            for (int i = 0; i < segmentThreads.length; i++) {
                downloadedSize += segmentProgress.get((i + 1));
            }

        }
        // Ceiling division. With totalSegments of 1005 bytes, 1005 % 10 is 5, so blockSize is 100
        // + 1 = 101 and range 10 starts at byte 909.
        blockSize = (totalSegments % segmentThreads.length) == 0 ? totalSegments
                / segmentThreads.length
                : totalSegments / segmentThreads.length + 1;// every block
        File folder = new File(cacheDir);
        if (!folder.exists())
            folder.mkdirs();
        File file = new File(folder, videoId + ".mp4");
        URL url = null;
        try {
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            if (totalSegments > 0) {
                // Sizes the target file to the full length so each range can be written at its own
                // offset.
                raf.setLength(totalSegments);
            }
            raf.close();
            url = new URL(m3u8Url);
        } catch (Exception e) {
            e.printStackTrace();
            handleFailure();
            return;
        }
        if (segmentProgress.size() != segmentThreads.length) { // Still need to
            // re-create
            segmentProgress.clear();
            for (int i = 0; i < segmentThreads.length; i++) {
                segmentProgress.put((i + 1), 0);
            }
        }
        // A range starts a thread only if its offset is below blockSize and the overall total is
        // still short; finished ranges keep a null slot.
        for (int i = 0; i < segmentThreads.length; i++) {
            if (segmentProgress.get((i + 1)) < blockSize
                    && downloadedSize < totalSegments) {
                segmentThreads[i] = new RangeDownloadThread(this, this, url,
                        file, blockSize, segmentProgress.get((i + 1)), (i + 1));
                segmentThreads[i].setPriority(7);
                segmentThreads[i].start();
            } else {
                segmentThreads[i] = null;
            }
        }
        // Down logs for the ten ranges are inserted once; the check on range 1 stands for all of
        // them.
        if (!cacheDb.existsDownLog(videoId, 1)) {
            cacheDb.insertDownLogs(videoId, segmentProgress);
        }
    }

    private void saveLocalProgress() {
    }
    /**
     * Saves the progress of the range download.
     */
    final void saveProgress() {
        // SpeedMonitorThread calls this every 2 s during type 2 downloads.
        cacheDb.updateDownLengths(videoId, segmentProgress);
        cacheDb.updateCompleteSize(videoId, downloadedSize);
    }
    private void handleFailure() {
        // Marks the video with status 3, saves progress, then asks DownloadManager to restart.
        cacheDb.updateStatus(videoId, 3);
        persistProgress();
        DownloadManager.getInstance(context).restart();
    }
    // -------------------------------------------------------------------------------------------------------------------
    // Methods used externally
    // -------------------------------------------------------------------------------------------------------------------
    /**
     * Prepares the download and returns its size.
     */
    public int download(String url, String videoId, int type) {
        int count = 0;
        // Type 1 returns the number of segment entries in the fetched playlist, type 2 returns the
        // byte length from getContentLength, and any other type returns 0.
        if (type == 1) {
            count = downloadPlaylistAndCount(url, videoId);
        } else if (type == 2) {
            Log.e("type", "mp4 download");
            count = getContentLength(url);
        }
        return count;
    }
    /**
     * Start downloading thread
     */
    public void startDownload(int total) {
        // Broadcasts what=6 first. downloadType comes from setSource, which must run before this
        // call; with type 0 only the monitor thread starts.
        Intent intent = new Intent(activityAction);
        intent.putExtra("what", 6);
        context.sendBroadcast(intent);
        this.totalSegments = total;
        if (downloadType == 1) {
            resumeFromPlaylist();
        } else if (downloadType == 2) {
            startRangeDownload();
        }
        monitor = new SpeedMonitorThread(this);
        monitor.start();
    }
    /**
     * callback from download thread
     */
    protected synchronized void updateSegmentProgress(int index, int offset) {
        // RangeDownloadThread calls this after each chunk with its range number and its new offset
        // within the range.
        this.segmentProgress.put(index, offset);
    }
    public void setSource(String m3u8Url, String videoId) {
        this.videoId = videoId;
        this.m3u8Url = m3u8Url;
        this.cacheDir = StorageUtils.getDownloadDir(context,
                context.getString(R.string.local_text));
        // downloadType decides which path startDownload takes.
        downloadType = StorageUtils.getVideoType(this.m3u8Url);
    }
    public void insertSegmentRecord(String vid, String name, int size,
                                    String cache_dir, String path, int copystatus, int totalsegs, int ff,
                                    String cover) {
        cacheDb.insertVideoCache(vid, name, path, size, cache_dir,
                totalsegs, copystatus, ff, cover);
    }
    /**
     * Treats the video as finished when the count of logged segments equals the stored file size.
     * It then sets status 1, sends message 6 when the downcall preference is on, broadcasts what=1
     * and starts DownloadService. Otherwise it returns false.
     */
    public boolean finishIfComplete() {
        boolean rel = true;
        downloadedSize = cacheDb.countThreads(videoId);
        long dbfilesize = cacheDb.getFileSize(videoId);
        if (dbfilesize == downloadedSize) {
            cacheDb.updateStatus(videoId, 1);
            if (AppPrefs.getBoolean(context, "downcall", false)) {
                MyApplication.handler.sendEmptyMessage(6);
            }
            Intent intent = new Intent(activityAction);
            intent.putExtra("what", 1);
            context.sendBroadcast(intent);
            Intent Downloadservice = new Intent(context,
                    DownloadService.class);
            context.startService(Downloadservice);
        } else
            rel = false;
        return rel;
    }
    /**
     * Retries one segment, sleeping 15 s before each try, until it succeeds, five tries fail or
     * paused is set. An interrupted sleep does not count as a try. After five failures the video
     * gets status 5, its cache record is deleted, and paused stops the other workers.
     */
    public boolean retrySegment(String ts, int index, String originalUrl) {
        boolean rel = false;
        int retry = 0;
        while (!paused && retry < 5) {
            try {
                Thread.sleep(15000);
                if (!downloadSegment(ts, index, originalUrl)) {
                    retry++;
                } else {
                    Log.e("M3u8", "retry--" + index + "--" + retry);
                    rel = true;
                    break;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (!paused && retry >= 5) {// Failure
            cacheDb.updateStatus(videoId, 5);
            cacheDb.deleteVideoCache(videoId);
            paused = true;
        }
        return rel;
    }
    /**
     * Writes progress for the current download type; type 2 stores the range offsets and the byte
     * total through saveProgress.
     */
    public void persistProgress() {
        if (downloadType == 1) {
            saveLocalProgress();
        } else if (downloadType == 2) {
            saveProgress();
        }
    }
    /**
     * RangeDownloadThread calls this with each chunk's byte count. It is synchronized because up
     * to ten threads add to the total at once.
     */
    protected synchronized void addDownloadedSize(int arc) {
        this.downloadedSize += arc;
    }
    /**
     * Rewrites the whole playlist file. It is synchronized because segment threads call it
     * concurrently. Every line that equals from is replaced whole, and line endings come back
     * as "\n".
     */
    public synchronized void replaceInPlaylist(String from, String to) {
        String file = cacheDir + videoId + "/" + videoId + ".m3u8";
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line = "", oldtext = "";
            while ((line = reader.readLine()) != null) {
                // Matching is on the whole line, so from must be the entry exactly as it appears
                // in the playlist.
                oldtext += (line.equals(from) ? to : line) + "\n";
            }
            reader.close();
            FileWriter writer = new FileWriter(file);
            BufferedWriter bw = new BufferedWriter(writer);
            String newtext = oldtext;
            bw.write(newtext);
            bw.close();
            Log.e("replace ", from + "+++++++++++++++" + to);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("replace error", from + "===============" + to);
        }
    }
    public boolean isRunning() {
        // Reports only whether the monitor thread is alive. That thread ends on pause, on type 2
        // completion or after a stall restart.
        return monitor != null && monitor.isAlive() ? true : false;
    }
    /**
     * Synchronized so each caller gets a distinct index. The value can pass segmentUrls.size(), so
     * callers check it before use.
     */
    public synchronized int nextSegmentIndex() {
        return this.nextIndex++;
    }
}
