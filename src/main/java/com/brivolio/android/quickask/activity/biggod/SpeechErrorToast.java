/*
 * Shows a short toast on the owning listener's activity with the plain description of a speech
 * recognition error; as a Runnable it can be passed on to run later.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.widget.Toast;

import com.iflytek.cloud.SpeechError;

class SpeechErrorToast implements Runnable {
	final VoiceRecognizerListener owner;
	final SpeechError error;

	SpeechErrorToast(VoiceRecognizerListener owner, SpeechError error) {
		this.owner = owner;
		this.error = error;
	}
	public void run() {
		Toast.makeText(owner.activity, error.getPlainDescription(true), Toast.LENGTH_SHORT).show();
	}
}
