package com.brivolio.android.quickask.utils;

import java.io.ByteArrayInputStream;

import org.apache.http.Header;

import com.loopj.android.a.f;

class DownloadResponseHandler extends f  {
	final  ImageDownloader downloader;
	 
	DownloadResponseHandler( ImageDownloader downloader){
		this.downloader=downloader;
	}
	@Override
	public void a(int statusCode, Header[] headers,
			byte[] responseBody) {
			if (statusCode == 200) {
				downloader.successCount++;
				ByteArrayInputStream bis = new ByteArrayInputStream(responseBody);
				downloader.saveStream(bis,	downloader.successCount - 1, a());
				if (downloader.successCount == downloader.pendingCount) { 
					downloader.handler.obtainMessage(1).sendToTarget();
				}
			}
	}
 
	@Override 
	public void a(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) { 
		error.printStackTrace(); 
		downloader.successCount++;
		if (downloader.successCount == downloader.pendingCount) { 
			downloader.handler.obtainMessage(1).sendToTarget(); 
		}
	}
}
