/*
 * Posted by NewFindHandler two seconds after message 1, it plays FindNewActivity's fade animation
 * on the error layout.
 */
package com.brivolio.android.quickask.activity.find;

import com.brivolio.android.quickask.R;

class NewFindFadeRunnable implements Runnable {

	final NewFindHandler handler;

	NewFindFadeRunnable(NewFindHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.findViewById(R.id.layout_error_view).startAnimation(
				handler.activity.fadeAnimation);
	}
}
