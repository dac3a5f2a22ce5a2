/*
 * Reacts to a message whose what is 1 by recording in listMode whether arg1 was 1 and toggling the
 * input panels according to inputMode. Mode 1 drives the voice panel, mode 2 drives the input
 * panel, and mode 3 closes both. Nothing happens while inputMode is 0 or below.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class MessageHandler extends Handler {
	final BgQuickAskActivity activity;

	MessageHandler(BgQuickAskActivity activity) {
		this.activity = activity;
	}
	public void handleMessage(android.os.Message msg) {
		switch (msg.what) {
		case 1: 
			if(activity.inputMode > 0) {
				// An arg1 of 1 sets listMode to 1 and opens the panel for the current mode; any
				// other arg1 sets listMode to 2 and closes it. For example, inputMode 2 with arg1
				// 0 calls toggleInputPanel(false).
				if(msg.arg1 == 1) {
					activity.listMode = 1;
					//切换到声音
					if(activity.inputMode  == 1) {
						activity.toggleVoicePanel(true);
						//切换到键盘
					} else if(activity.inputMode == 2) {
						activity.toggleInputPanel(true);

					} else if(activity.inputMode == 3) {
						activity.toggleInputPanel(false);
						activity.toggleVoicePanel(false);
					}
				} else {
					activity.listMode = 2;
					if(activity.inputMode  == 1) {
						activity.toggleVoicePanel(false);
					} else if(activity.inputMode == 2) {
						activity.toggleInputPanel(false);
					} else if(activity.inputMode == 3) {
						activity.toggleInputPanel(false);
						activity.toggleVoicePanel(false);
					}
				}
			}
			break;
		}
		super.handleMessage(msg);
	};

}
