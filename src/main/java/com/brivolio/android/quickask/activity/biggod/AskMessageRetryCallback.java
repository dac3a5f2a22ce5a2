/*
 * Handles the reply to resending a chat message, following the same steps as AskMessageCallback
 * but tagging the returned answer with message type "1". It also refreshes through the activity
 * field and makes an extra refreshView call. The send status is set on the passed MessageContext,
 * and any answer is saved through chatDao and appended to the shared messages list.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.annotation.SuppressLint;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.brivolio.android.quickask.AppConfig;
import com.brivolio.android.quickask.bean.biggod.MessageContext;
import com.brivolio.android.quickask.bean.biggod.MessageContextInfo;
import com.brivolio.android.quickask.utils.JsonUtils;

import java.util.Date;

class AskMessageRetryCallback extends RequestCallBack<String> {

	final BgQuickAskActivity activity;
	final MessageContext context;

	AskMessageRetryCallback(BgQuickAskActivity activity, MessageContext context) {
		this.activity = activity;
		this.context = context;
	}
	@SuppressLint("ShowToast")
	@Override
	public void onFailure(HttpException error, String msg) {
		// Only the in-memory status changes on failure; rootLayout is shown again so the screen is
		// no longer in its waiting state.
		context.setSendStatus("1");
		AppConfig.bgQuickAskActivity.chatAdapter.notifyDataSetChanged();
		AppConfig.bgQuickAskActivity.rootLayout.setVisibility(View.VISIBLE);
	}
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		MessageContextInfo info = JsonUtils.fromJson(responseInfo.result, MessageContextInfo.class);
		context.setSendStatus("2");

		AppConfig.bgQuickAskActivity.chatDao.updateSendStatus(context.getId(), "2");
		// Code "200" leaves rootLayout untouched here, whereas AskMessageCallback makes it
		// visible; only code "0" changes it, by hiding it.
		if(!"200".equals(info.error_code)){
			if ("0".equals(info.error_code)){
				if(info.result != null){
					info.result.setMsgType("1");
					info.result.setType("1");
					info.result.setGame_id(activity.gameId);
					info.result.setAsk_answer_again(activity.questionId);
					info.result.setGameName(activity.gameName);
					info.result.setA_date(activity.formatDate(new Date()));
					info.result.setAsk_answer_again(activity.questionId);
					AppConfig.bgQuickAskActivity.chatDao.saveChat(info.result);
					AppConfig.bgQuickAskActivity.messages.add(info.result);
				}
				AppConfig.bgQuickAskActivity.rootLayout.setVisibility(View.GONE);
			}
		}

		// Refreshes through the activity field rather than AppConfig.bgQuickAskActivity; the two
		// must refer to the same screen.
		activity.chatAdapter.notifyDataSetChanged();
		activity.chatAdapter.refreshView();
		// Selecting messages.size(), one past the last index, scrolls to the newest entry.
		activity.messageList.setSelection(activity.messages.size());
	}


}
