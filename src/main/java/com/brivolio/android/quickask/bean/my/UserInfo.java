package com.brivolio.android.quickask.bean.my;

import com.brivolio.android.quickask.bean.common.User;

/**
 * 用户信息Bean
 *
 */
public class UserInfo {
	/**
	 * Wrapper for the user info response; result holds a single User.
	 */
	public String error_code;
	public User result;
}
