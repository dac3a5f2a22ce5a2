/*
 * Reads screen metrics in pixels: the whole screen height from the system resources, and the
 * status bar height looked up by its platform dimension name.
 */
package com.brivolio.android.quickask.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 屏幕尺寸
 */
public class Screen {

	/**
	 * 屏幕高度（像素）
	 */
	public static int getHeight() {
		return Resources.getSystem().getDisplayMetrics().heightPixels;
	}

	/**
	 * 状态栏高度（像素），取不到时为0
	 */
	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// getIdentifier returns 0 when no such resource exists, which is why 0 is the fallback.
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}
}
