/*
 * Handles clicks on the input area. If the chat came from an expert whose selected game has
 * private_chat_status "0", it shows an offline toast and makes inputEdit unfocusable. Otherwise it
 * closes the voice and extra panels, scrolls to the newest message, shows the keyboard button
 * instead of the panel button, and collapses the drawer.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.view.View;
import android.widget.Toast;

import com.brivolio.android.quickask.utils.LogUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

class SendClickListener implements View.OnClickListener {
	final BgQuickAskActivity activity;

	SendClickListener(BgQuickAskActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// 大神离线时不能提问
		if(activity.fromExpert && "0".equals(activity.selectedGame.private_chat_status)) {
			ToastUtil.show(activity.context, "大神离线,不能提问", Toast.LENGTH_SHORT);
			// inputEdit is made unfocusable here, and no branch in this listener makes it
			// focusable again.
			activity.inputEdit.setFocusable(false);

		} else {
		
    		LogUtils.log(BgQuickAskActivity.class, "msg.." + activity.selectedGame.private_chat_status);
    		activity.voicePanel.setVisibility(View.GONE);
    		activity.panelLayout.setVisibility(View.GONE);
    		activity.messageList.setSelection(activity.messages.size());
    		activity.showKeyboardButton.setVisibility(View.VISIBLE);
    		activity.showPanelButton.setVisibility(View.GONE);
    		activity.collapseDrawer();
		}
	}
}
