/*
 * Tracks the focus of the chat input box in activity.inputMode, where other code of
 * BgQuickAskActivity can read it.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.view.View;

/**
 * 输入框得到焦点时键盘弹出(inputMode 1), 失去焦点时为 0
 */
class InputFocusListener implements View.OnFocusChangeListener {
	final BgQuickAskActivity activity;

	InputFocusListener(BgQuickAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		activity.inputMode = hasFocus ? 1 : 0;
	}
}
