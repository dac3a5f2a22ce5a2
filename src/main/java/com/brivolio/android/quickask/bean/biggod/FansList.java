/*
 * Pairs an error_code string with a list of Fans entries, each only a nickname and photo; the list
 * starts null.
 */
package com.brivolio.android.quickask.bean.biggod;

import java.util.ArrayList;

public class FansList {
	public String error_code;
	
	public ArrayList<Fans> result;
	
	public class Fans{
		public String nickname,photo;
	}
}
