/*
 * Pairs an error_code string with a list of BigGod profiles; the list has no initializer, so it is
 * null until assigned.
 */
package com.brivolio.android.quickask.bean.biggod;

import java.util.ArrayList;

public class BigGodList {
	public String error_code;
	
	public ArrayList<BigGod> result;
	
}
