/*
 * Pairs an error_code string with a list of Edition entries, each holding version and content
 * strings.
 */
package com.brivolio.android.quickask.bean.my;

import java.util.ArrayList;

public class Editions {
	public String error_code;
	public ArrayList<Edition> result;

	public class Edition {
		public String version;
		public String content;
	}
}
