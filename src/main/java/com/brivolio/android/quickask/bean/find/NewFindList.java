/*
 * Holds an int error_code and a list of NewFind entries that starts empty, each entry a
 * Serializable record of strings.
 */
package com.brivolio.android.quickask.bean.find;

import java.io.Serializable;
import java.util.ArrayList;

public class NewFindList implements Serializable{

	/**
	 * Fixes the serialization version of NewFindList, so streams stay compatible only while this
	 * value is unchanged.
	 */
	private static final long serialVersionUID = 1L;
	
	public int error_code;
	public ArrayList<NewFind> result = new ArrayList<NewFind>();

	/**
	 * NewFind implements Serializable, like its enclosing list.
	 */
	public class NewFind implements Serializable {
		public String id;
		public String img;
		public String title;
		public String create_time;
		public String activity_url;
		public String game_id;
	}
}
