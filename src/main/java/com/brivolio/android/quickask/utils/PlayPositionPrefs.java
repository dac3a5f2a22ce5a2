/*
 * Stores and reads int values in its own private preferences file, opened on first use with that
 * call's Context and cached statically. Writes commit synchronously, and reads return the default
 * for absent keys.
 */
package com.brivolio.android.quickask.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PlayPositionPrefs {
	public static String prefsName = "play_position";
	private static SharedPreferences prefs;
	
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
}
