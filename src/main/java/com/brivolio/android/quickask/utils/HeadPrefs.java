/*
 * Writes boolean flags, committed synchronously, to its own private preferences file, opened
 * lazily and cached; the class has no getter.
 */
package com.brivolio.android.quickask.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class HeadPrefs {
	public static String prefsName = "quickaskhead";
	private static SharedPreferences prefs;
	
	public static void putBoolean(Context context, String key, boolean value) {
		if(prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		prefs.edit().putBoolean(key, value).commit();
	}
}
