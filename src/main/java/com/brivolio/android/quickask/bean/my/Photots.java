/*
 * Wraps one Photot result whose only field is a path string.
 */
package com.brivolio.android.quickask.bean.my;

public class Photots {
	public String error_code;
	public Photot result;

	public class Photot {
		public String path;
	}
}
