/*
 * Plain holder of six public string fields for one user's profile.
 */
package com.brivolio.android.quickask.bean.my;

public class UserData {
	public String qq;
	public String id;
	public String name;
	public String nickname;
	public String level;
	public String photo;
}
