/*
 * Shows buttons on the owning MyActivity in response to a broadcast. An int extra "type" of 1
 * shows the edit button and 2 shows the logout button. Any other value, or a missing extra (read
 * as 0), changes nothing, and nothing here hides either button again.
 */
package com.brivolio.android.quickask.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class MyBroadcastReceiver extends BroadcastReceiver{
	final MyActivity activity;
	MyBroadcastReceiver(MyActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getIntExtra("type", 0)==1) {
			activity.editButton.setVisibility(View.VISIBLE);
		}
		else if (intent.getIntExtra("type", 0)==2) {
			activity.logoutButton.setVisibility(View.VISIBLE);
		}
	}

}
