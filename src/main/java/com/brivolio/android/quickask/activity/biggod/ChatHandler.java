/*
 * A main-thread handler for BgQuickAskActivity: message 2 refreshes the chat list and moves it to
 * its last item, and other what values are ignored.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

/**
 * what 2: 加了一条消息, 刷新聊天列表并滚到最后
 */
@SuppressLint("HandlerLeak")
class ChatHandler extends Handler {
	final BgQuickAskActivity activity;

	ChatHandler(BgQuickAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			activity.chatAdapter.notifyDataSetChanged();
			activity.messageList.setSelection(activity.messages.size());
			break;
		}
	}
}
