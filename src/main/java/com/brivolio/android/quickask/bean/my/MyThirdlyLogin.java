/*
 * Wraps one MyThirdlyLogind result whose account fields, such as id, nickname, third_party_uid and
 * the login and creation times, are all strings.
 */
package com.brivolio.android.quickask.bean.my;

public class MyThirdlyLogin {
	public  String error_code;
	public MyThirdlyLogind result;
	
	public class MyThirdlyLogind{
		public String id;
		public String nickname;
		public String photo;
		public String qq;
		public String third_party_uid;
		public String last_login;
		public String create_time;
		public String avatar;
	}

}
