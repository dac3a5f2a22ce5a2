/*
 * Holds the screen height, read once from system metrics at class load, and the codes used to
 * start the image picker and recognise its reply.
 */
package com.brivolio.android.quickask;

import android.content.res.Resources;

/**
 * 屏幕高度,和选图页面的请求码、结果码。
 */
public class AppPaths {
	public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

	//选图页面选好一张图时的结果码(带 imgPath 返回)
	public static final int RESULT_IMAGE_SELECTED = 1;
	/**
	 * This has the same value as RESULT_IMAGE_SELECTED, but one is a request code and the other is
	 * a result code.
	 */
	public static final int REQUEST_SELECT_IMAGE = 1;
}
