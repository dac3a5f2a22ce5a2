/*
 * Delayed action for the male choice: it dismisses the BgApplyEditActivity dialog, then writes the
 * male label into genderEdit.
 */
package com.brivolio.android.quickask.activity.biggod;

class MaleSelectRunnable implements Runnable {
	
	final MaleClickListener listener;

	MaleSelectRunnable(MaleClickListener maleClickListener) {
		listener = maleClickListener;
	}

	@Override
	public void run() {
		listener.activity.dialog.dismiss();
		listener.activity.genderEdit.setText("男");
	}

}
