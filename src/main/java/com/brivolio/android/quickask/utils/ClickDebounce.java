/*
 * Returns true within 500 ms of the last accepted click; rejected clicks don't reset the timer.
 */
package com.brivolio.android.quickask.utils;

public class ClickDebounce {
	private static long lastClickTime;
	
	public static boolean isDoubleClick() {
		long time = System.currentTimeMillis();
		if(time - lastClickTime < 500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
