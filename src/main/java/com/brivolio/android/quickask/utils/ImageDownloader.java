/*
 * Downloads the small images listed in items into a cache under cacheDir, sending one request for
 * each image not already on disk. Each request gets a DownloadResponseHandler that writes the body
 * through saveStream and counts completions in successCount against pendingCount. The handler is
 * told with message 1 once every request has finished. Both counters start at zero and are never
 * reset.
 */
package com.brivolio.android.quickask.utils;

import android.content.Context;
import android.os.Handler;

import com.loopj.android.http.AsyncHttpClient;
import com.brivolio.android.quickask.AppConfig;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class ImageDownloader {
	List<String[]> items = new ArrayList<String[]>();
	Context context;
	Handler handler;
	private AsyncHttpClient client;
	String cacheDir = AppConfig.appPath;
	int successCount = 0;
	int pendingCount = 0;
	private List<String> pendingNames = new ArrayList<String>();

	public ImageDownloader(List<String[]> items, Context context, AsyncHttpClient client, Handler handler) {
		this.items = items;
		this.context = context;
		this.client = client;
		this.handler = handler;
	}

	public void downloadImages() {

		for (int i = 0; i < items.size(); i++) {
			// Each item holds the url at index 0 and two sizes at 1 and 2. Only entries with a url
			// and both sizes in 1..100 are fetched.
			if (items.get(i)[0] != null && Integer.parseInt(items.get(i)[1])<=100&&Integer.parseInt(items.get(i)[2])<=100&&Integer.parseInt(items.get(i)[1])<=100&&Integer.parseInt(items.get(i)[2])>0&&Integer.parseInt(items.get(i)[1])>0) {
			String url = AppUtil.md5(items.get(i)[0]);
			String[] type = items.get(i)[0].split("\\.");
			String typeString = type[type.length-1];
			// This cache name rule is shared with HtmlTextParser and saveStream: md5 of the URL
			// plus the text after its last dot.
			String filePath = cacheDir+"/1006/quickask/cacheimg/" +url+"."+ typeString;
			File file = new File(filePath);
			// Files already cached are skipped and not counted, so when nothing needs fetching
			// pendingCount stays 0 and no completion message is sent.
			if (!file.exists()) { 
			 	pendingCount++;
			 	client.addHeader("url", "qeqweqweqwe");
			 	client.get(items.get(i)[0], new DownloadResponseHandler(this));
			}
	     }
			}
		}

	/**
	 * Writes one response to the path derived from its request URI by the same rule, creating
	 * parent folders first. A failure is printed and leaves at most a partial file, and both
	 * streams are closed in every case.
	 */
	public void saveStream(ByteArrayInputStream stream, int disPlaySeq, URI uri) {
		FileOutputStream out = null;
		try {
			String url = AppUtil.md5(uri.toString());
			 
			String[] type = uri.toString().split("\\.");
			String typeString = type[type.length-1];
			String filePath = cacheDir + "/1006/quickask/cacheimg/" +url+"."+ typeString;
			File file = new File(filePath);
			String filePath1 = file.getParent();
			File dir = new File(filePath1);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			out = new FileOutputStream(file);
			// Copies in 4 KB chunks until read returns -1.
			byte[] b = new byte[1024 * 4];
			int count = 0;
			while ((count = stream.read(b)) != -1) {
				out.write(b, 0, count);
			}
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				stream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	
}
