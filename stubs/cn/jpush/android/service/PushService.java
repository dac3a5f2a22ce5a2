// 替身: 极光推送 SDK 的 PushService (该 SDK 无法取得)。这里没有推送服务器, 这个服务不连接任何地方, 也不产生消息。
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
