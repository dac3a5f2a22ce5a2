/*
 * Carries one Prize result next to an error_code string; every Prize field is a public string.
 */
package com.brivolio.android.quickask.bean.find;

import java.io.Serializable;

public class PrizeInfo implements Serializable{

	public String error_code;
	
	/**
	 * Created here so result is not null at first; as a non-static inner class, Prize needs this
	 * enclosing PrizeInfo instance.
	 */
	public Prize result = new Prize();

	public class Prize implements Serializable{

		public String id;
		public String user_id;
		public String status;
		public String name;
		public String serial_number;
		public String description;
		public String type;
	}

}
