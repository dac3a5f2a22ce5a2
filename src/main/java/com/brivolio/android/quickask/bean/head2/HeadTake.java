/*
 * Pairs an error_code string with a Question list that starts empty.
 */
package com.brivolio.android.quickask.bean.head2;

import java.util.ArrayList;

public class HeadTake {
	public String error_code;
	public ArrayList<Question> result = new ArrayList<Question>();
}
