/*
 * Resumes one cached video download in the background. After a two-second wait it checks the
 * network type and a saved setting, then picks a cache row with status above 2 and hands it to the
 * shared M3u8Downloader. A row already at status 4 is preferred; if there is none, the first row
 * is marked 4 and used. Nothing starts if there is no network, if network type 2 is not allowed by
 * the setting, or if a status 4 row is found while the loader is running.
 */
package com.brivolio.android.quickask.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.brivolio.android.quickask.utils.AppUtil;

import java.util.ArrayList;
import java.util.Map;

class ResumeCacheRunnable implements Runnable{
	
	final DownloadManager manager;
	
	ResumeCacheRunnable(DownloadManager manager){
		this.manager=manager;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		int type=AppUtil.getActiveNetworkType(manager.context);
		if (type==0) {
			return;
		}
		// network_setting defaults to false, so on type 2 nothing resumes until that setting has
		// been switched on.
		SharedPreferences settings = manager.context.getSharedPreferences("setting", Context.MODE_PRIVATE); 
		boolean flag = settings.getBoolean("network_setting",false);
		if(type==2 && !flag){
			return;
		}
		String Vid="";
		String Addr="";
		// Rows come back in the order queryCaches gives them, and the fallback to list.get(0)
		// below depends on that order.
		ArrayList<Map<String, Object>> list=manager.database.queryCaches(" where status>2");
		int size=list.size();
		int  fsize=0;
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				Map<String,Object> data=list.get(i);
				int  status=(Integer) data.get("status");
				if (status!=4) {
					continue;
				}
	    		// This check is reached only when a status 4 row is found, so a running loader
	    		// stops the resume only in that case.
	    		if (manager.loader!=null && manager.loader.isRunning()) {
	    			Log.e("hasrunning", "return");
	    			return;
				}
				Vid=(String) data.get("vid");
				Addr=data.get("addr").toString();
				 fsize=(Integer) data.get("fsize");
				 int  type2=(Integer) data.get("type");
				break;
			}
			// no cache in status 4: take the first one and mark it as downloading
			if (TextUtils.isEmpty(Vid)) {
				Vid=(String) list.get(0).get("vid");
				Addr=list.get(0).get("addr").toString();
				 fsize=(Integer) list.get(0).get("fsize");
				 int  type2=(Integer) list.get(0).get("type");
				// The status is written before the download starts, so this row is preferred on
				// the next run.
				manager.database.updateStatus(Vid, 4);
			}
		}
    	
		if (TextUtils.isEmpty(Vid) || "".equals(Addr))
			return;
		// The downloader is created on first need and kept on the manager for later runs.
		if (manager.loader==null) {
			manager.loader=M3u8Downloader.getInstance(manager.context);
		}else{
			Log.e("loader", "loader is not null");
		}
		manager.loader.setSource(Addr,Vid);
		M3u8Downloader.getInstance(manager.context).startDownload(fsize);
	}

}
