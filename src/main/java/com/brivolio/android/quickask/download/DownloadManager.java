/*
 * Process-wide singleton that owns the video cache DAO and a background thread running
 * ResumeCacheRunnable. stop saves the active loader's progress and marks it paused before dropping
 * it, and restart runs stop then start.
 */
package com.brivolio.android.quickask.download;

import android.content.Context;

import com.brivolio.android.quickask.download2.VideoCacheDao;

public class DownloadManager {
	
	Context context;
	private static DownloadManager instance;
    VideoCacheDao database;
    protected M3u8Downloader loader;
    protected Thread thread;
	
	private DownloadManager(Context ctx) {
		context=ctx;
		database=new VideoCacheDao(ctx);
	}
	public static DownloadManager getInstance(Context ctx){
		// Not synchronized, and the first caller's context is kept for the life of the singleton.
		if(instance==null){
			instance=new DownloadManager(ctx);
		}
		return instance;
	}
	public void start(){
		thread = new Thread(new ResumeCacheRunnable(this));
		thread.start();
	}
	public void stop(){
		if (loader!=null) {
			loader.persistProgress();
			loader.paused=true;
			loader=null;
		}
		if (thread!=null) {
			thread=null;
		}
	}
	public void restart(){
		instance.stop();
		instance.start();
	}
}
