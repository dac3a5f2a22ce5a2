// 替身: 百度移动统计 SDK 的 StatService (该 SDK 无法取得)。这里没有统计服务器, 页面统计不发往任何地方。
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

	public static void onPageStart(Context context, String pageName) {
	}

	public static void onPageEnd(Context context, String pageName) {
	}
}
