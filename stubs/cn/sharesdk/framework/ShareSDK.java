// 替身: ShareSDK 分享和第三方登录服务的一小部分 (这里没有这种服务)。只有代码用到的成员。
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}

	public static Platform getPlatform(String name) {
		return new Platform(name);
	}

	public static Platform getPlatform(Context context, String name) {
		return new Platform(name);
	}

	/** 这里没有授权页, 也就没有 cookie */
	public static void removeCookieOnAuthorize(boolean remove) {
	}
}
