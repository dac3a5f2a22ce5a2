/*
 * Lets medalListView scroll inside a scrolling parent: during a move it asks the parent not to
 * intercept touches, and on up or cancel it lets the parent intercept again.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.view.MotionEvent;
import android.view.View;

class RecommendTouchListener implements View.OnTouchListener {

	final BgRecommendActivity activity;

	RecommendTouchListener(BgRecommendActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			activity.medalListView.getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			activity.medalListView.getParent().requestDisallowInterceptTouchEvent(false);
			break;
		}
		// Returning false lets the list still handle the touch itself.
		return false;
	}
}
