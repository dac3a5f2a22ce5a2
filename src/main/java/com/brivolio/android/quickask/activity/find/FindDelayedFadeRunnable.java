/*
 * Posted by FindLoadCallback two seconds after a successful load, it plays the activity's fade
 * animation on the error layout.
 */
package com.brivolio.android.quickask.activity.find;

import com.brivolio.android.quickask.R;

class FindDelayedFadeRunnable implements Runnable {
	final FindLoadCallback callback;

	FindDelayedFadeRunnable(FindLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity
				.findViewById(R.id.layout_error_view)
				.startAnimation(callback.activity.fadeAnimation);
	}
}
