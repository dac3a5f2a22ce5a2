/*
 * Delayed action for the female choice: it dismisses the BgApplyEditActivity dialog through the
 * listener, then writes the female label into genderEdit.
 */
package com.brivolio.android.quickask.activity.biggod;

class FemaleSelectRunnable implements Runnable {
	
	final FemaleClickListener listener;

	FemaleSelectRunnable(FemaleClickListener femaleClickListener) {
		listener = femaleClickListener;
	}

	@Override
	public void run() {
		listener.activity.dialog.dismiss();
		listener.activity.genderEdit.setText("女");
	}

}
