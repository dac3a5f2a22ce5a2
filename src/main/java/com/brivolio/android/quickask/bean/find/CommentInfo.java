/*
 * Pairs an error_code string with a Comment list that starts out null.
 */
package com.brivolio.android.quickask.bean.find;

import java.util.ArrayList;

public class CommentInfo {
	public String error_code;
	public ArrayList<Comment> result;
}
