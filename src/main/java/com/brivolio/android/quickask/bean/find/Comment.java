/*
 * A Serializable holder of four public string fields describing one comment.
 */
package com.brivolio.android.quickask.bean.find;

import java.io.Serializable;

public class Comment implements Serializable{
	public String uimg;
	public String uname;
	public String con;
	public String time;
}
