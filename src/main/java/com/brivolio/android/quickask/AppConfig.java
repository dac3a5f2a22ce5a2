/*
 * Holds process-wide values read once at class load: the external storage root, two avatar file
 * paths under it, the screen width in pixels and a static reference to the open ask-a-big-god
 * screen.
 */
package com.brivolio.android.quickask;

import android.content.res.Resources;
import android.os.Environment;

import com.brivolio.android.quickask.activity.biggod.BgQuickAskActivity;

/**
 * 全局配置:本地文件的路径、屏幕宽度、正在打开的问大神页面。
 */
public class AppConfig {
	public static String appPath = Environment.getExternalStorageDirectory().getPath();

	//头像,和它的模糊图(我的页头部的背景)
	public static String avatarPath = appPath + "/1006/quickask/avatar.jpg";
	public static String avatarTempPath = appPath + "/1006/quickask/avatar_blur.jpg";

	/**
	 * Read once from the system display metrics, so later changes such as rotation are not
	 * reflected.
	 */
	public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

	public static BgQuickAskActivity bgQuickAskActivity;
}
