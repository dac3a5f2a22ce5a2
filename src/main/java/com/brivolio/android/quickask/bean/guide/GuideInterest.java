/*
 * Pairs an error_code string with a list of RecommTheme items that starts out null.
 */
package com.brivolio.android.quickask.bean.guide;

import com.brivolio.android.quickask.bean.RecommTheme;

import java.util.ArrayList;

public class GuideInterest {
	public String error_code;
	public ArrayList<RecommTheme> result;
}
