/*
 * Holds an int error_code and a Question list that starts empty.
 */
package com.brivolio.android.quickask.bean.head2;

import java.util.ArrayList;

public class QuestionListDetail {
	public int error_code;
	public ArrayList<Question> result = new ArrayList<Question>();
}
