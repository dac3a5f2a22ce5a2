// 替身: xUtils 库的一小部分 (该库没有发布到任何仓库)。只有代码用到的成员。
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

	/** send 时为回复的文本, download 时为下载好的文件 */
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
