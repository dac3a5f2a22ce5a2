/*
 * Shows the main screen's badge view whenever a broadcast arrives, ignoring the intent's action
 * and extras.
 */
package com.brivolio.android.quickask;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class BadgeReceiver extends BroadcastReceiver {

	final MainActivity mainActivity;

	BadgeReceiver(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		// Only shows the badge; hiding it happens in the tab listener when tab 4 is selected.
		mainActivity.badgeView.setVisibility(View.VISIBLE);
	}
}
