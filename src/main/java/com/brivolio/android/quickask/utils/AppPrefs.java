/*
 * Reads and writes string, int, long and boolean values in one private SharedPreferences file
 * named by prefsName. The file is opened on the first call and cached in a static field that every
 * method shares. Each put commits synchronously, so the value is stored when the call returns.
 * Each get returns the given default when the key is absent. putString and putBoolean forward to
 * their numbered variants.
 */
package com.brivolio.android.quickask.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
	/**
	 * This is read only while prefs is still null, so changing it after the first call does not
	 * change which file is used.
	 */
	public static String prefsName = "quickask";
	private static SharedPreferences prefs;
	
	public static void putString2(Context context, String key, String value) {
		if(prefs == null) {
			// Only the first call's Context opens the file; later calls ignore their Context
			// argument.
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		// commit() writes before returning and blocks the calling thread, unlike apply().
		prefs.edit().putString(key, value).commit();
	}
	
	public static void putString(Context context, String key, String value) {
		putString2(context, key, value);
	}
	
	public static String getString(Context context, String key, String defaultValue) {
		if(prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		return prefs.getString(key, defaultValue);
	}
	
	public static void putInt(Context context, String key, int value) {
		if(prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		prefs.edit().putInt(key, value).commit();
	}
	
	public static int getInt(Context context, String key, int defaultValue) {
		if(prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		return prefs.getInt(key, defaultValue);
	}
	
	public static void putLong(Context context, String key, long value) {
		if(prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		prefs.edit().putLong(key, value).commit();
	}
	
	public static long getLong(Context context, String key, long defaultValue) {
		if(prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		return prefs.getLong(key, defaultValue);
	}
	
	public static void putBoolean2(Context context, String key, boolean value) {
		if(prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		prefs.edit().putBoolean(key, value).commit();
	}
	
	public static void putBoolean(Context context, String key, boolean value) {
		putBoolean2(context, key, value);
	}
	
	public static boolean getBoolean(Context context, String key, boolean defaultValue) {
		if(prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		return prefs.getBoolean(key, defaultValue);
	}
}
