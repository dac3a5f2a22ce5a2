// 替身: ShareSDK 分享和第三方登录服务的一小部分 (这里没有这种服务)。只有代码用到的成员。
// 分享: 像服务做完一次分享那样, 在主线程上把平台和分享参数交给监听者的 onComplete。
// 登录授权: 这里没有账号服务, 报 onError, 不伪造账号。
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

	public static final int SHARE_WEBPAGE = 4;
	static final int ACTION_AUTHORIZING = 1;
	static final int ACTION_SHARE = 9;

	private final String name;
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	/** 没有授权过的账号 */
	public boolean isValid() {
		return false;
	}

	/**
	 * Ignored here; in ShareSDK, passing true stops authorization from going through the
	 * platform's installed client app.
	 */
	public void SSOSetting(boolean disable) {
	}

	/**
	 * Does nothing here because no account is ever stored; ShareSDK deletes the platform's saved
	 * authorization.
	 */
	public void removeAccount(boolean removeCookie) {
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(ShareParams params) {
		final HashMap<String, Object> res = new HashMap<String, Object>(params.values);
		post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onComplete(Platform.this, ACTION_SHARE, res);
				}
			}
		});
	}

	public void authorize() {
		post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onError(Platform.this, ACTION_AUTHORIZING,
							new IllegalStateException("no account service for " + name));
				}
			}
		});
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	public static class ShareParams {
		final HashMap<String, Object> values = new HashMap<String, Object>();

		public void setTitle(String title) {
			values.put("title", title);
		}

		public void setText(String text) {
			values.put("text", text);
		}

		public void setImageUrl(String imageUrl) {
			values.put("imageUrl", imageUrl);
		}

		public void setUrl(String url) {
			values.put("url", url);
		}

		public void setShareType(int shareType) {
			values.put("shareType", shareType);
		}
	}
}
