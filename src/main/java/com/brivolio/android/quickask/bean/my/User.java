/*
 * Pairs an error_code string with a UserData result that starts out null.
 */
package com.brivolio.android.quickask.bean.my;

public class User {
	public  String error_code;
	public UserData result;
}
