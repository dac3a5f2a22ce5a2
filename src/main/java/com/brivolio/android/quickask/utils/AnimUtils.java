/*
 * Static pair of animation resource ids shared across the whole app. Each call to setActivityAnim
 * replaces both values.
 */
package com.brivolio.android.quickask.utils;

/**
 * 下一个打开的Activity要用的进出动画（R.anim），由被打开的页面在创建时取用；0为没有
 */
public class AnimUtils {
	public static int enterAnim = 0;
	public static int exitAnim = 0;

	public static void setActivityAnim(int enter, int exit) {
		enterAnim = enter;
		exitAnim = exit;
	}
}
