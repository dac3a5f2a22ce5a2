// 替身: 极光推送 SDK 的 JPushInterface (该 SDK 无法取得)。这里没有推送服务器:
// 本机从未注册, 所以注册 id 为空串 (与 SDK 注册成功之前一样); 标签只记在本进程里, 回调报告的是这份本地结果;
// 不会收到也不会伪造任何推送消息。
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class JPushInterface {

	/** 合法标签: 字母、数字、汉字、_!@#$&*+=.| , 最长 40 字节 */
	private static final Pattern VALID_TAG = Pattern.compile("^[\\u4E00-\\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");
	private static final Set<String> tags = new LinkedHashSet<String>();

	public static void init(Context context) {
	}

	public static String getRegistrationID(Context context) {
		return "";
	}

	public static Set<String> filterValidTags(Set<String> tagSet) {
		Set<String> valid = new LinkedHashSet<String>();
		for (String tag : tagSet) {
			if (tag != null && VALID_TAG.matcher(tag).matches() && tag.getBytes().length <= 40) {
				valid.add(tag);
			}
		}
		return valid;
	}

	/** tagSet 为 null 时不改动标签 */
	public static void setTags(Context context, Set<String> tagSet, final TagAliasCallback callback) {
		final Set<String> result;
		synchronized (tags) {
			if (tagSet != null) {
				tags.clear();
				tags.addAll(tagSet);
			}
			result = new LinkedHashSet<String>(tags);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.gotResult(0, null, result);
			}
		});
	}
}
