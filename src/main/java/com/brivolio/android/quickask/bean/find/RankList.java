/*
 * Holds an error_code string and a list of Rank rows that starts empty, all row values kept as
 * strings.
 */
package com.brivolio.android.quickask.bean.find;

import java.io.Serializable;
import java.util.ArrayList;

public class RankList {
	public String error_code;
	public ArrayList<Rank> result = new ArrayList<Rank>();

	/**
	 * Non-static inner class, so each Rank is tied to an enclosing RankList instance.
	 */
	public class Rank implements Serializable {
		public String rank;
		public String avatar;
		public String nickname;
		public String num;
		public String a_uid;
		public String focused_num;
		public String range;
	}
}
