/*
 * Pairs an error_code string with a list of Attention entries.
 */
package com.brivolio.android.quickask.bean.my;

import java.util.ArrayList;

public class AttentionList {
	public String error_code;
	public ArrayList<Attention> result;

	public class Attention {
		public String mid;
		public String nick_name;
		public String img;
		/**
		 * Starts as the string "1" unless something sets it.
		 */
		public String state = "1";
	}
}
