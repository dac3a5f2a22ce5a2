/*
 * On a recognition error it clears the status text and re-enables the four voice-panel buttons
 * directly. It then posts a SpeechErrorToast, built from this listener and the error, through
 * runOnUiThread.
 */
package com.brivolio.android.quickask.activity.biggod;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechError;

/**
 * 语音识别出错: 语音面板的按钮恢复可用, 提示错误
 */
class VoiceRecognizerListener implements RecognizerListener {
	final BgQuickAskActivity activity;

	VoiceRecognizerListener(BgQuickAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(SpeechError error) {
		activity.statusView.setText("");
		activity.voiceCancelButton.setEnabled(true);
		activity.voiceSendButton.setEnabled(true);
		activity.micPulseButton.setEnabled(true);
		activity.micButton.setEnabled(true);
		activity.runOnUiThread(new SpeechErrorToast(this, error));
	}
}
