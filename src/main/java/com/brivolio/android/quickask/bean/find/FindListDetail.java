/*
 * Holds an int error_code and a list of Find entries that starts empty rather than null.
 */
package com.brivolio.android.quickask.bean.find;

import java.util.ArrayList;

public class FindListDetail {
	public int error_code;
	public ArrayList<Find> result = new ArrayList<Find>();
}
