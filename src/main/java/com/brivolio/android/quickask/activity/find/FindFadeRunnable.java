/*
 * Posted by FindHandler two seconds after message 1, it plays the activity's fade animation on the
 * error layout.
 */
package com.brivolio.android.quickask.activity.find;

import com.brivolio.android.quickask.R;

class FindFadeRunnable implements Runnable {

	final FindHandler handler;

	FindFadeRunnable(FindHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.findViewById(R.id.layout_error_view).startAnimation(
				handler.activity.fadeAnimation);
	}
}
