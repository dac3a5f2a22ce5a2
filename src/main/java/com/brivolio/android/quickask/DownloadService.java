/*
 * A started service that, on every start command, asks the DownloadManager singleton to begin its
 * next download and does nothing else.
 */
package com.brivolio.android.quickask;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.brivolio.android.quickask.download.DownloadManager;

/**
 * 缓存视频的服务: 每次启动都让DownloadManager去取下一个要下载的视频(正在下载的除外)
 */
public class DownloadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered, so clients can only use startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DownloadManager.getInstance(getApplicationContext()).start();
        return super.onStartCommand(intent, flags, startId);
    }
}
