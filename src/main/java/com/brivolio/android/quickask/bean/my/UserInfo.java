package com.brivolio.android.quickask.bean.my;

/**
 * 用户信息Bean
 *
 */
public class UserInfo {
	/**
	 * Wrapper for the user info response; result holds a single UserData.
	 */
	public String error_code;
	public UserData result;
}
