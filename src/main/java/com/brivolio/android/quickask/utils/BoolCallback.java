/*
 * Single-method callback that callers query through isReady for a boolean.
 */
package com.brivolio.android.quickask.utils;

public interface BoolCallback {
	boolean isReady();
}
