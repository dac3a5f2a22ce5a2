/*
 * Starts the given Activity class with an explicit Intent and no extras.
 */
package com.brivolio.android.quickask.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 启动Activity
 */
public class ActivityUtils {
	public static void start(Context context, Class<?> cls) {
		context.startActivity(new Intent(context, cls));
	}
}
