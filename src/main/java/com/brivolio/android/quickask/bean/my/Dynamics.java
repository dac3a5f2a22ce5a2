/*
 * Response holder pairing an error_code string with a list of Dynamic entries.
 */
package com.brivolio.android.quickask.bean.my;

import java.util.ArrayList;

/**
 * 最近更新Bean
 *
 */
public class Dynamics {
	public ArrayList<Dynamic> result;
	public String error_code;
}
