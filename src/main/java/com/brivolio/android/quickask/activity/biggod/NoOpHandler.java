/*
 * Handler tied to BgQuestionActivity whose handleMessage ignores every message it receives.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.os.Handler;
import android.os.Message;

class NoOpHandler extends Handler {

	final BgQuestionActivity activity;

	NoOpHandler(BgQuestionActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
