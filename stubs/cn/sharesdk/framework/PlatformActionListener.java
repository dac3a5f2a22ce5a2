// 替身: ShareSDK 分享和第三方登录服务的一小部分 (这里没有这种服务)。只有代码用到的成员。
package cn.sharesdk.framework;

import java.util.HashMap;

/** 回调都在主线程上执行 */
public interface PlatformActionListener {

	void onComplete(Platform platform, int action, HashMap<String, Object> res);

	void onError(Platform platform, int action, Throwable t);

	void onCancel(Platform platform, int action);
}
