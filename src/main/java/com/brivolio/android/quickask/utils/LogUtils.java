/*
 * Debug logging through Log.d, tagged either with the caller's simple class name or with a fixed
 * app tag.
 */
package com.brivolio.android.quickask.utils;

import android.util.Log;

/**
 * 调试日志，tag为调用类的类名
 */
public class LogUtils {
	private static final String TAG = "quickask";

	public static void log(Class<?> cls, String msg) {
		Log.d(cls.getSimpleName(), msg);
	}

	public static void log(String msg) {
		Log.d(TAG, msg);
	}
}
