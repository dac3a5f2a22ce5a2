/*
 * Does one DownloadTask's checks and download on the thread that DownloadTask.start creates. Each
 * outcome posts a status code to MyApplication.handler. On success it records the segments through
 * M3u8Downloader, signals the task's handler, starts DownloadService and broadcasts to the cache
 * screen.
 */
package com.brivolio.android.quickask.download;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.brivolio.android.quickask.DownloadService;
import com.brivolio.android.quickask.MyApplication;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.utils.StorageUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class DownloadRunnable implements Runnable 
{
	final DownloadTask task;
	
	DownloadRunnable(DownloadTask task) {
		this.task = task;
	}
	
	@Override
	public void run()
	{
		// A value of 0 means no active network; this same value later picks status 2 or 3 for the
		// segment record.
		int net = AppUtil.getActiveNetworkType(task.context);
		
		// Checks run in order and each one returns early: no network posts 0, an empty URL posts
		// 1, and less than 50,000,000 available from getAvailableSpace posts 4.
		if (net==0) {
			MyApplication.handler.sendEmptyMessage(0);
			return;
		} else if ("".equals(task.url)) {
			MyApplication.handler.sendEmptyMessage(1);
			return;
		} else if (StorageUtils.getAvailableSpace(task.context) < (50 * 1000 * 1000)) {
			MyApplication.handler.sendEmptyMessage(4);
			return;
		} else {
			if (!task.url.contains("http://") && !task.url.contains("https://")) {
				try {
					task.url = URLDecoder.decode(task.url, "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			
			M3u8Downloader downloader = M3u8Downloader.getInstance(task.context);
			
			if (!task.url.equals("")) {
				SharedPreferences preferences = task.context.getSharedPreferences("setting", Context.MODE_PRIVATE);
				boolean mobile = preferences.getBoolean("network_setting", false);
				
				int quality = StorageUtils.getVideoType(task.url);

				int count = downloader.download(
					task.url,
					task.videoId,
					quality
				);

				// count comes from download; zero or less is reported as code 1, the
				// download-failed toast.
				if (count>0) {
					// Only a network type of 2 stores status 2 and shows the partial-download
					// toast; every other nonzero type stores status 3.
					if (net==2) {
						downloader.insertSegmentRecord(
							task.videoId,
							task.title,
							task.type,
							task.referer,
							task.url,
							2,
							count,
							quality,
							task.cover
						);
						ToastUtil.show(task.context, task.context.getString(R.string.tips_download_part), Toast.LENGTH_SHORT);
					} else {
						downloader.insertSegmentRecord(
							task.videoId,
							task.title,
							task.type,
							task.referer,
							task.url,
							3,
							count,
							quality,
							task.cover
						);
					}
					
					// The task's handler receives what 0 before the service is started.
					android.os.Message message = task.activity.obtainMessage();
					message.what = 0;
					message.sendToTarget();
					
					Intent intent = new Intent (task.context, DownloadService.class);
					task.context.startService(intent);
					
					Intent cacheintent = new Intent("com.brivolio.android.lol.CacheActivity");
					cacheintent.putExtra("what", 1);
					task.context.sendBroadcast(cacheintent);
					
					MyApplication.handler.sendEmptyMessage(3);
				} else {
					MyApplication.handler.sendEmptyMessage(1);
				}
			} else {
				MyApplication.handler.sendEmptyMessage(2);
			}
		}
	}
}
