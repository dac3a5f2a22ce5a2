/*
 * Holds an int error_code and a detail object, created up front, whose BigGod list and Question
 * list both start null.
 */
package com.brivolio.android.quickask.bean.head2;

import com.brivolio.android.quickask.bean.biggod.BigGod;

import java.util.ArrayList;

public class HeadHot {
	public int error_code;
	public HeadHotDetail result = new HeadHotDetail();

	public class HeadHotDetail {
		public ArrayList<BigGod> index_hot_star;
		public ArrayList<Question> recomm_list;
	}
}
