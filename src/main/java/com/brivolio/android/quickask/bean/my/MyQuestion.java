/*
 * Response holder pairing an error_code string with a list of Question entries.
 */
package com.brivolio.android.quickask.bean.my;

import java.util.ArrayList;

/**
 * 我的提问列表Bean
 *
 */
public class MyQuestion {
	public String error_code;
	public ArrayList<Question> result;
}
