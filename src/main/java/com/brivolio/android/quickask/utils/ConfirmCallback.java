/*
 * Single-method callback whose isEnabled returns a boolean to the caller.
 */
package com.brivolio.android.quickask.utils;

public interface ConfirmCallback {
	boolean isEnabled();
}
