/*
 * Pairs an error_code string with a result that is just a string.
 */
package com.brivolio.android.quickask.bean.my;

public class UserStr {
	public  String error_code;
	public  String result;
}
