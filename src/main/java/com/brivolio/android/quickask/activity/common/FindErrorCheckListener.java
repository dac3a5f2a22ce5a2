/*
 * Keeps FindErrorActivity.selectedReason in step with the reason radio group. Each of the three
 * preset radios stores its own label text, and any other checked id switches to free-text entry in
 * contentInput.
 */
package com.brivolio.android.quickask.activity.common;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;

class FindErrorCheckListener implements RadioGroup.OnCheckedChangeListener {

	final FindErrorActivity activity;

	FindErrorCheckListener(FindErrorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == activity.firstRadio.getId()) {
			activity.clearReasonInput();
			activity.selectedReason = activity.firstRadio
					.getText().toString();
		} else if (checkedId == activity.secondRadio
				.getId()) {
			activity.clearReasonInput();
			activity.selectedReason = activity.secondRadio
					.getText().toString();
		} else if (checkedId == activity.thirdRadio.getId()) {
			activity.clearReasonInput();
			activity.selectedReason = activity.thirdRadio
					.getText().toString();
		} else {
			// Reached for any id other than the three presets. That includes -1, which RadioGroup
			// passes when its check is cleared.
			activity.contentInput.setFocusableInTouchMode(true);
			activity.contentInput.setFocusable(true);
			activity.contentInput.requestFocus();
			// Reset to empty so no preset label stays selected while the user types.
			activity.selectedReason = "";
			InputMethodManager inputManager = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// toggleSoftInput flips keyboard visibility, so a keyboard that is already showing
			// gets hidden.
			inputManager.toggleSoftInput(0,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}

	}

}
