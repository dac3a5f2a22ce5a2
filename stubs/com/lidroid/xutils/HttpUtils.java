// 替身: xUtils 库的一小部分 (该库没有发布到任何仓库)。只有代码用到的成员。
// 用 java.net.HttpURLConnection 在后台线程上真正发请求 (所以 JVM 的 http.proxyHost/http.proxyPort 设置有效),
// 回调都投递到主线程。
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

	private int timeout = 15000;
	private int retryCount = 3;

	public HttpUtils configTimeout(int timeout) {
		this.timeout = timeout;
		return this;
	}

	public HttpUtils configRequestRetryCount(int count) {
		this.retryCount = count;
		return this;
	}

	/** 这里不缓存任何回复, 每个 GET 都重新请求 */
	public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
		return this;
	}

	/**
	 * Returns nothing, so a request can't be cancelled; xUtils returns an HttpHandler for that.
	 */
	public <T> void send(HttpMethod method, String url, RequestCallBack<T> callBack) {
		send(method, url, null, callBack);
	}

	public <T> void send(final HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<T> callBack) {
		start(callBack, new Job() {
			@SuppressWarnings("unchecked")
			public T run() throws IOException, HttpException {
				HttpURLConnection conn = open(method, url, params, null);
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				// A null callback means send never calls onLoading, while xUtils also reports
				// upload progress with isUploading true.
				copy(in, out, -1, 0, null);
				// Always decoded as UTF-8, whatever charset the response declares.
				return (T) out.toString("UTF-8");
			}
		});
	}

	/** autoResume: 目标文件已有一部分时只取剩下的部分; autoRename: 按回复的 Content-Disposition 改名 */
	public void download(final String url, final String target, final boolean autoResume,
			final boolean autoRename, final RequestCallBack<File> callBack) {
		start(callBack, new Job() {
			public File run() throws IOException, HttpException {
				File file = new File(target);
				long have = autoResume && file.exists() ? file.length() : 0;
				HttpURLConnection conn = open(HttpMethod.GET, url, null, have > 0 ? "bytes=" + have + "-" : null);
				if (conn.getResponseCode() == 416) {
					return file; // 已经下载完了
				}
				if (conn.getResponseCode() != 206) {
					have = 0;
				}
				if (file.getParentFile() != null) {
					file.getParentFile().mkdirs();
				}
				long total = have + conn.getContentLengthLong();
				OutputStream out = new FileOutputStream(file, have > 0);
				copy(conn.getInputStream(), out, total, have, callBack);
				String disposition = conn.getHeaderField("Content-Disposition");
				int i = disposition == null ? -1 : disposition.indexOf("filename=");
				if (autoRename && i >= 0) {
					File renamed = new File(file.getParentFile(), disposition.substring(i + 9).replace("\"", "").trim());
					if (file.renameTo(renamed)) {
						file = renamed;
					}
				}
				return file;
			}
		});
	}

	private interface Job {
		Object run() throws IOException, HttpException;
	}

	private HttpURLConnection open(HttpMethod method, String url, RequestParams params, String range)
			throws IOException, HttpException {
		for (int attempt = 0;; attempt++) {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(timeout);
				conn.setReadTimeout(timeout);
				conn.setRequestMethod(method.name());
				if (range != null) {
					conn.setRequestProperty("Range", range);
				}
				if (method == HttpMethod.POST && params != null) {
					params.writeTo(conn);
				}
				int code = conn.getResponseCode();
				if (code >= 300 && code != 416) {
					throw new HttpException(code + ": " + conn.getResponseMessage(), null);
				}
				return conn;
			} catch (IOException e) {
				if (attempt >= retryCount) {
					throw e;
				}
			}
		}
	}

	private void copy(InputStream in, OutputStream out, final long total, long current,
			final RequestCallBack<?> callBack) throws IOException {
		byte[] buf = new byte[8192];
		long lastReport = 0;
		for (int n = 0; n >= 0;) {
			n = in.read(buf);
			if (n > 0) {
				out.write(buf, 0, n);
				current += n;
			}
			if (callBack != null && (n < 0 || System.currentTimeMillis() - lastReport >= 1000)) {
				lastReport = System.currentTimeMillis();
				final long now = current;
				post(new Runnable() {
					public void run() {
						callBack.onLoading(total, now, false);
					}
				});
			}
		}
		in.close();
		out.close();
	}

	private <T> void start(final RequestCallBack<T> callBack, final Job job) {
		post(new Runnable() {
			public void run() {
				callBack.onStart();
			}
		});
		// Each request gets a new thread with no limit on how many run at once, unlike the small
		// pool xUtils uses.
		Thread thread = new Thread(new Runnable() {
			@SuppressWarnings("unchecked")
			public void run() {
				try {
					final T result = (T) job.run();
					post(new Runnable() {
						public void run() {
							callBack.onSuccess(new ResponseInfo<T>(result));
						}
					});
				} catch (final Exception e) {
					final HttpException error = e instanceof HttpException ? (HttpException) e
							: new HttpException(e.toString(), e);
					post(new Runnable() {
						public void run() {
							callBack.onFailure(error, error.getMessage());
						}
					});
				}
			}
		});
		thread.setDaemon(true);
		thread.start();
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
