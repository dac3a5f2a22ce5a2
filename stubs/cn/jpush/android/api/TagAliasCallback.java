// 替身: 极光推送 SDK 的 TagAliasCallback (该 SDK 无法取得)。
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

	void gotResult(int responseCode, String alias, Set<String> tags);
}
