/*
 * Wraps one Mark result, created up front, next to an error_code string; Mark keeps rank, percent
 * and counts as strings.
 */
package com.brivolio.android.quickask.bean.find;

import java.io.Serializable;

public class MarkInfo {
	public String error_code;
	public Mark result = new Mark();

	public class Mark implements Serializable {
		public String rank;
		public String percent;
		public String num_of_people;
		public String study_num;
	}
}
