/*
 * Holds an error_code string and a list of Classes entries that starts empty; each entry keeps all
 * its values as strings.
 */
package com.brivolio.android.quickask.bean.find;

import java.io.Serializable;
import java.util.ArrayList;

public class ClassList {
	public String error_code;
	public ArrayList<Classes> result = new ArrayList<Classes>();

	public class Classes implements Serializable {
		public String id;
		public String images;
		public String name;
		public String create_time;
		public String game_id;
		public String user_num;
	}
}
