/*
 * Pairs an error_code string with a list of MyQuestionHistory entries, each a flat set of string
 * fields; the entry class is non-static, so each entry needs an enclosing list instance.
 */
package com.brivolio.android.quickask.bean.my;

import java.util.ArrayList;

public class MyQuestionHistoryList {
	public String error_code;
	public ArrayList<MyQuestionHistory> result;

	public class MyQuestionHistory {
		public String mid;
		public String nick_name;
		public String img;
		public String manito_level;
		public String game_name;
		public String a_uid;
		public String game_id;
		public String name;
		public String new_answer;
		public String description;

	}
}
