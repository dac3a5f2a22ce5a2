/*
 * Fetches the notification feed once through a plain URL stream, reads the whole body into memory
 * and parses it as JSON. Only an error_code of "0" leads to showNotification with the result's
 * title and content. Any failure is just logged.
 */
package com.brivolio.android.quickask.service;

import com.brivolio.android.quickask.AppUrls;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * 在后台线程取一次通知(AppUrls.notificationUrl), 有通知就显示。
 */
class SyncTask implements Runnable {
	final NoticeService service;

	SyncTask(NoticeService service) {
		this.service = service;
	}

	@Override
	public void run() {
		try {
			InputStream in = new URL(AppUrls.notificationUrl).openStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// read returns -1 at end of stream, and the loop stops on any result that is not above
			// zero.
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			in.close();
			JSONObject json = new JSONObject(out.toString("UTF-8"));
			if ("0".equals(json.optString("error_code"))) {
				JSONObject result = json.getJSONObject("result");
				service.showNotification(result.optString("title"), result.optString("content"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
