// 替身: xUtils 库的一小部分 (该库没有发布到任何仓库)。只有代码用到的成员。
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	public HttpException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
