/*
 * Question here is this package's class, since no other Question is imported.
 */
package com.brivolio.android.quickask.bean.my;

import java.util.ArrayList;

public class QuestionList {
	public String error_code;
	public ArrayList<Question> result;

}
