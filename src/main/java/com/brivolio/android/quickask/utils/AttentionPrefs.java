/*
 * Stores boolean flags in its own private preferences file, opened through the first call's
 * Context and cached statically. clear removes every key in that file at once. All writes commit
 * synchronously.
 */
package com.brivolio.android.quickask.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AttentionPrefs {
	public static String prefsName = "quickaskattention";
	private static SharedPreferences prefs;
	
	public static void clear(Context context) {
		if(prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.commit();
	}
	
	public static void putBoolean(Context context, String key, boolean value) {
		if(prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		prefs.edit().putBoolean(key, value).commit();
	}
	
	public static boolean getBoolean(Context context, String key, boolean defaultValue) {
		if(prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		return prefs.getBoolean(key, defaultValue);
	}
}
