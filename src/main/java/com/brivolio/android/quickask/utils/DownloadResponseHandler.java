/*
 * Reports each finished image request back to its ImageDownloader. A 200 response is written to
 * the cache through saveStream, and both successes and failures raise successCount. When
 * successCount reaches pendingCount, message 1 goes to the downloader's handler to signal that the
 * whole batch is done.
 */
package com.brivolio.android.quickask.utils;

import java.io.ByteArrayInputStream;

import cz.msebera.android.httpclient.Header;

import com.loopj.android.http.AsyncHttpResponseHandler;

class DownloadResponseHandler extends AsyncHttpResponseHandler  {
	final  ImageDownloader downloader;
	 
	DownloadResponseHandler( ImageDownloader downloader){
		this.downloader=downloader;
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody) {
			if (statusCode == 200) {
				downloader.successCount++;
				ByteArrayInputStream bis = new ByteArrayInputStream(responseBody);
				// successCount has already been raised, so successCount - 1 is this response's
				// zero-based completion order.
				downloader.saveStream(bis,	downloader.successCount - 1, getRequestURI());
				if (downloader.successCount == downloader.pendingCount) { 
					downloader.handler.obtainMessage(1).sendToTarget();
				}
			}
	}
 
	@Override 
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) { 
		error.printStackTrace(); 
		downloader.successCount++;
		if (downloader.successCount == downloader.pendingCount) { 
			downloader.handler.obtainMessage(1).sendToTarget(); 
		}
	}
}
