/*
 * Touch listener for the collection screen that prints a fixed string to standard output and
 * returns false, so the touch is not consumed and normal handling continues.
 */
package com.brivolio.android.quickask.activity.my;

import android.view.MotionEvent;
import android.view.View;

class CollectionTouchListener implements View.OnTouchListener {
	final MyCollectionActivity activity;

	CollectionTouchListener(MyCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		System.out.println("dddd");
		return false;
	}
}
