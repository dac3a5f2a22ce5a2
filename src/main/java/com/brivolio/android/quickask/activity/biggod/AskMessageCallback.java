/*
 * Handles the HTTP reply to sending one chat message: it updates that message's send status and,
 * when the server returns an answer, stamps the answer with the activity's question, game and
 * current date, then saves and appends it. The passed activity supplies the question and game
 * fields. Most list, adapter and view updates go through the shared AppConfig.bgQuickAskActivity
 * reference, so both must point at the same live screen.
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

class AskMessageCallback extends RequestCallBack<String> {
	final BgQuickAskActivity activity;
	final MessageContext context;

	AskMessageCallback(BgQuickAskActivity activity, MessageContext context) {
		this.activity = activity;
		this.context = context;
	}
	@SuppressLint("ShowToast")
	@Override
	public void onFailure(HttpException error, String msg) {
		// On failure the status "1" is set only in memory; the database row is not updated here,
		// unlike in onSuccess.
		context.setSendStatus("1");
		AppConfig.bgQuickAskActivity.chatAdapter.notifyDataSetChanged();
		AppConfig.bgQuickAskActivity.rootLayout.setVisibility(View.VISIBLE);
	}
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		MessageContextInfo info = JsonUtils.fromJson(responseInfo.result, MessageContextInfo.class);
		// Status "2" goes to both the in-memory message and its database row before the error code
		// is examined, so it holds for every reply code, not just "0" and "200".
		context.setSendStatus("2");

		AppConfig.bgQuickAskActivity.chatDao.updateSendStatus(context.getId(), "2");
		// Code "0" hides rootLayout even when no result came back; "200" shows it; any other code
		// leaves its visibility as it was.
		if("0".equals(info.error_code)){
			if(info.result != null) {
				info.result.setType("1");
				info.result.setMsgType("0");
				info.result.setAsk_answer_again(activity.questionId);
				info.result.setGameName(activity.gameName);
				info.result.setGame_id(activity.gameId);
				info.result.setA_date(activity.formatDate(new Date()));
				AppConfig.bgQuickAskActivity.chatDao.saveChat(info.result);
				AppConfig.bgQuickAskActivity.messages.add(info.result);
			}
			AppConfig.bgQuickAskActivity.rootLayout.setVisibility(View.GONE);
		} else if("200".equals(info.error_code)){
			AppConfig.bgQuickAskActivity.rootLayout.setVisibility(View.VISIBLE);
		}

		AppConfig.bgQuickAskActivity.chatAdapter.notifyDataSetChanged();
		// Selecting index messages.size(), one past the last item, scrolls the list to its end.
		AppConfig.bgQuickAskActivity.messageList.setSelection(activity.messages.size());
	}
}
