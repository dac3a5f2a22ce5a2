/*
 * Wraps a Task result holding task_exp and task_complete strings, a list of Task1 entries and a
 * UserData userinfo block.
 */
package com.brivolio.android.quickask.bean.my;

import java.util.ArrayList;

public class TaskList {
	public String error_code;
	public Task result;

	public class Task {
		public String task_exp;
		public String task_complete;
		public ArrayList<Task1> task_list;
		public UserData userinfo;
	}

	public class Task1 {
		/**
		 * id is the only int field in Task1; the rest are strings.
		 */
		public int id;
		public String exp;
		public String is_frist;
		public String is_complete;
		public String name;
		public String type;
	}
}
