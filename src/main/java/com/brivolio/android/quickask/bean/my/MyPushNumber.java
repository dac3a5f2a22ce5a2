/*
 * Wraps one MyPushNumberD result holding two string fields, my_question and manito_question.
 */
package com.brivolio.android.quickask.bean.my;

public class MyPushNumber  {
	public  String error_code;
	public MyPushNumberD result;
	
	public class  MyPushNumberD{
		public String my_question;
		public String manito_question;
	}

}
