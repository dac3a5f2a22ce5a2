package com.brivolio.android.quickask.download;

import android.content.Context;

import com.brivolio.android.quickask.activity.PlayerMainHandler;

/**
 * Holds what one download needs; start runs it on a new background thread each time it is called.
 */
public class DownloadTask {
	
	Context context;
	String videoId;
	String url;
	int type;
	String referer;
	String title;
	PlayerMainHandler activity;
	String cover;

	public DownloadTask(
			Context context, 
			String videoId, 
			String title,
			int type, 
			String referer, 
			String url, 
			PlayerMainHandler activity,
			String cover) {

		this.context = context;
		this.videoId = videoId;
		this.url = url;
		this.type = type;
		this.referer = referer;
		this.title = title;
		this.activity = activity;
		this.cover = cover;
	}

	/**
	 * Calling twice starts two independent downloads of the same task.
	 */
	public void start() {
		new Thread(new DownloadRunnable(this)).start();
	}
}
