/*
 * Male-option click handler that posts MaleSelectRunnable 40 ms later on a Handler, so the
 * selection is applied after onClick returns.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.os.Handler;
import android.view.View;

class MaleClickListener implements View.OnClickListener {
	
	final BgApplyEditActivity activity;

	MaleClickListener(BgApplyEditActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onClick(View v) {
		new Handler().postDelayed(new MaleSelectRunnable(this), 40);
	}

}
