/*
 * Generic response with a string error_code and a plain string result.
 */
package com.brivolio.android.quickask.bean;

/**
 * 通用返回: error_code 加一个字符串 result (版本号、用户 token 等)
 */
public class Common {
	public String error_code;
	public String result;
}
