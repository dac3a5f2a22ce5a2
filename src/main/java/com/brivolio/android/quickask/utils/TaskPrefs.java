/*
 * Stores string values in its own private preferences file, opened on the first call with its
 * Context and cached statically. clear wipes every key in that file. Each write commits before
 * returning, and getString returns the default for absent keys.
 */
package com.brivolio.android.quickask.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class TaskPrefs {
	public static String prefsName = "quickasktask";
	private static SharedPreferences prefs;
	
	public static void clear(Context context) {
		if(prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.commit();
	}
	
	public static void putString(Context context, String key, String value) {
		if(prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		prefs.edit().putString(key, value).commit();
	}
	
	public static String getString(Context context, String key, String defaultValue) {
		if(prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		return prefs.getString(key, defaultValue);
	}
}
