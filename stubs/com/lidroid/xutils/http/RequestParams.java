// 替身: xUtils 库的一小部分 (该库没有发布到任何仓库)。只有代码用到的成员。
package com.lidroid.xutils.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** 有文件参数时按 multipart/form-data 发送, 否则按 x-www-form-urlencoded 发送 */
public class RequestParams {

	private final List<String> names = new ArrayList<String>();
	private final List<Object> values = new ArrayList<Object>();
	private boolean hasFile;

	public void addBodyParameter(String name, String value) {
		names.add(name);
		values.add(value);
	}

	public void addBodyParameter(String name, File file) {
		names.add(name);
		values.add(file);
		hasFile = true;
	}

	/** 由 HttpUtils 调用: 设置 Content-Type 并写出请求体 */
	public void writeTo(HttpURLConnection conn) throws IOException {
		conn.setDoOutput(true);
		if (!hasFile) {
			StringBuilder body = new StringBuilder();
			for (int i = 0; i < names.size(); i++) {
				if (i > 0) body.append('&');
				body.append(URLEncoder.encode(names.get(i), "UTF-8"));
				if (values.get(i) != null) body.append('=').append(URLEncoder.encode((String) values.get(i), "UTF-8"));
			}
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			return;
		}
		String boundary = "----xutils" + System.nanoTime();
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		OutputStream out = conn.getOutputStream();
		for (int i = 0; i < names.size(); i++) {
			Object value = values.get(i);
			String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + names.get(i) + "\"";
			if (value instanceof File) {
				head += "; filename=\"" + ((File) value).getName() + "\"\r\nContent-Type: application/octet-stream";
			}
			out.write((head + "\r\n\r\n").getBytes("UTF-8"));
			if (value instanceof File) {
				InputStream in = new FileInputStream((File) value);
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
				in.close();
			} else if (value != null) {
				out.write(((String) value).getBytes("UTF-8"));
			}
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		out.close();
	}
}
