// 替身: xUtils 库的一小部分 (该库没有发布到任何仓库)。只有代码用到的成员。
package com.lidroid.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		/**
		 * xUtils also has PUT, DELETE, HEAD and others; only these two exist here.
		 */
		GET, POST
	}
}
