package com.brivolio.android.quickask.download;

import android.content.Context;

import com.brivolio.android.quickask.activity.PlayerMainHandler;

/**
 * Holds what one download needs; start runs it on a new background thread each time it is called.
 */
public class DownloadTask {
	
	Context context;
	String name;
	String url;
	int type;
	String path;
	String cover;
	PlayerMainHandler activity;
	String referer;

	public DownloadTask(
			Context context, 
			String name, 
			String cover,
			int type, 
			String path, 
			String url, 
			PlayerMainHandler activity,
			String referer) {

		this.context = context;
		this.name = name;
		this.url = url;
		this.type = type;
		this.path = path;
		this.cover = cover;
		this.activity = activity;
		this.referer = referer;
	}

	/**
	 * Calling twice starts two independent downloads of the same task.
	 */
	public void start() {
		new Thread(new DownloadRunnable(this)).start();
	}
}
