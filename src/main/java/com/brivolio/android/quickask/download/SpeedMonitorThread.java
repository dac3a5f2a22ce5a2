/*
 * Polls every 2 s while the download is not paused, turns the device's total received bytes into a
 * speed and broadcasts it with progress. For type 2 it also saves range progress and detects
 * completion. For any type it restarts DownloadService after a long stall.
 */
package com.brivolio.android.quickask.download;

import android.content.Intent;
import android.net.TrafficStats;
import android.os.Build;
import android.util.Log;

import com.brivolio.android.quickask.DownloadService;
import com.brivolio.android.quickask.utils.AppUtil;

import java.math.BigDecimal;

class SpeedMonitorThread extends Thread {
    final M3u8Downloader downloader;
    SpeedMonitorThread(M3u8Downloader downloader) {
        this.downloader = downloader;
    }
    @Override
    public void run() {
        // TrafficStats counts all traffic on the device, not just this download; UNSUPPORTED is
        // read as 0.
        long old = TrafficStats.getTotalRxBytes() == TrafficStats.UNSUPPORTED ? 0
                : TrafficStats.getTotalRxBytes();
        int ki = 0;
        while (!downloader.paused) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (downloader.paused)
                return;
            // Without an active network the tick is skipped, so stall time does not grow.
            if (AppUtil.getActiveNetworkType(downloader.context) <= 0)
                continue;
            if (Build.VERSION.SDK_INT >= 8) {
                long now = TrafficStats.getTotalRxBytes() == TrafficStats.UNSUPPORTED ? 0
                        : TrafficStats.getTotalRxBytes();
                Intent intent = new Intent("com.brivolio.android.lol.CacheActivity");
                // Bytes over one 2 s tick, converted to KB per second: 409600 new bytes give 400 /
                // 2 = 200 K/s.
                long dspeed = Math.abs(now - old) / 1024 / 2;
                if (downloader.downloadType == 2) {// save local progress
                    downloader.saveProgress();
                    // Completion here sets status 1, broadcasts what=1, starts DownloadService and
                    // ends the monitor.
                    if (downloader.cacheDb.isDownloadComplete(downloader.videoId)) {
                        downloader.cacheDb.updateStatus(downloader.videoId, 1);// complete
                        intent.putExtra("what", 1);
                        downloader.context.sendBroadcast(intent);
                        Intent Downloadservice = new Intent(
                                downloader.context,
                                DownloadService.class);
                        downloader.context.startService(Downloadservice);
                        return;
                    }
                    intent.putExtra("what", 5);
                    intent.putExtra("percent", downloader.cacheDb
                            .sumDownLength(downloader.videoId));
                } else {
                    intent.putExtra("what", 3);
                }
                // From 1000 KB/s up, the label switches to MB/s with one decimal; 1536 KB/s shows
                // as 1.5M/s.
                if (dspeed / 1000 >= 1) {
                    float dd = (float) dspeed / 1024;
                    BigDecimal bd = new BigDecimal(dd).setScale(1,
                            BigDecimal.ROUND_HALF_UP);
                    intent.putExtra("cate", bd.floatValue() + "M/s");
                } else
                    intent.putExtra("cate", dspeed + "K/s");
                intent.putExtra("vid", downloader.videoId);
                downloader.context.sendBroadcast(intent);
                // ki counts seconds without traffic, 2 per tick. It passes 20 after 11 zero ticks
                // in a row, about 22 s.
                if (dspeed == 0) {
                    ki += 2;
                } else {
                    ki = 0;
                }
                if (ki > 20) {// no traffic for a while: restart the download
                    try {
                        // Setting paused stops the workers at their next check; after 2 s
                        // DownloadService is started and the monitor exits.
                        downloader.paused = true;
                        Log.e("reload", "\u91cd\u65b0\u4e0b\u8f7d");
                        Thread.sleep(2000);
                        Intent t = new Intent(downloader.context, DownloadService.class);
                        downloader.context.startService(t);
                        break;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                old = now;
            }
        }
    }
}
