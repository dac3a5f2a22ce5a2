/*
 * On any touch, hides every panel through the activity and returns false, so the touched view
 * still gets the event.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.view.MotionEvent;
import android.view.View;

class TouchDismissListener implements View.OnTouchListener {
	final BgQuickAskActivity activity;

	TouchDismissListener(BgQuickAskActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		activity.hideAllPanels();
		return false;
	}
}
