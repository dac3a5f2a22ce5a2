/*
 * On any touch of the attached view, hides the voice and extra panels and closes the soft keyboard
 * tied to inputEdit's window.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class KeyboardHideTouchListener implements View.OnTouchListener {
	final BgQuickAskActivity activity;

	KeyboardHideTouchListener(BgQuickAskActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		activity.voicePanel.setVisibility(View.GONE);
		activity.panelLayout.setVisibility(View.GONE);
		// 隐藏软键盘
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(),0);
		// Returning false leaves the event unconsumed, so the touched view still scrolls or clicks
		// as usual.
		return false;
	}
}
