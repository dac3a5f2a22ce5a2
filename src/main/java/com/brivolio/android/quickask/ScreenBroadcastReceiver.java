/*
 * Logs screen-on, screen-off and unlock broadcasts, and treats every broadcast it receives as a
 * trigger to start PushCoreService.
 */
package com.brivolio.android.quickask;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivolio.android.quickask.utils.LogUtils;

public class ScreenBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
			LogUtils.log(ScreenBroadcastReceiver.class, ".onScreenOn()");
		} else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			LogUtils.log(ScreenBroadcastReceiver.class, ".onScreenOff();");
		} else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
			LogUtils.log(ScreenBroadcastReceiver.class, ".onUserPresent()");
		}
		// This runs for any action, including ones that match none of the branches above, so each
		// delivery starts the push service again if it had stopped.
		context.startService(new Intent(context, PushCoreService.class));
		LogUtils.log(ScreenBroadcastReceiver.class, "onReceive");

	}

}
