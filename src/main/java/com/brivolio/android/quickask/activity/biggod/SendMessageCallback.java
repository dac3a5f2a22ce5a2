/*
 * Handles the reply to a question sent to an expert. Both outcomes store the question through
 * chatDao.saveChat, with status "1" on failure and "2" on success. On success the reply's
 * error_code decides whether rootLayout is shown or hidden. A code "0" reply with a result also
 * stores that answer and appends it to activity.messages. Every path ends by refreshing
 * chatAdapter, and a success also scrolls the list to its end.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.annotation.SuppressLint;
import android.view.View;

import com.brivolio.android.quickask.bean.biggod.MessageContext;
import com.brivolio.android.quickask.bean.biggod.MessageContextInfo;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Date;

/**
 * 向大神提问的文字发出后: 问题带发送状态入库; "200" 露出等待大神回复的提示, "0" 时随之返回的回答也入库显示
 */
class SendMessageCallback extends RequestCallBack<String> {
	final BgQuickAskActivity activity;
	final MessageContext context;

	SendMessageCallback(BgQuickAskActivity activity, MessageContext context) {
		this.activity = activity;
		this.context = context;
	}

	@SuppressLint("ShowToast")
	@Override
	public void onFailure(HttpException error, String msg) {
		context.setSendStatus("1");
		Integer id = activity.chatDao.saveChat(context);
		// saveChat returns the row id, and it is written back as text, so an id of 7 becomes "7".
		context.setId("" + id);
		activity.chatAdapter.notifyDataSetChanged();
		activity.chatAdapter.refreshView();
		activity.rootLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		MessageContextInfo info = JsonUtils.fromJson(responseInfo.result, MessageContextInfo.class);
		//修改入库
		context.setSendStatus("2");
		Integer id = activity.chatDao.saveChat(context);
		context.setId("" + id);
		if ("200".equals(info.error_code)) {
			activity.rootLayout.setVisibility(View.VISIBLE);
		} else if ("0".equals(info.error_code)) {
			activity.rootLayout.setVisibility(View.GONE);
			// With code "0" but a null result nothing is added, so the list never gets a null row.
			if (info.result != null) {
				// The answer takes the game, question id and current time from the open chat
				// before it is saved, so the stored row is reloaded with this chat.
				info.result.setMsgType("0");
				info.result.setType("1");
				info.result.setGame_id(activity.gameId);
				info.result.setGameName(activity.gameName);
				info.result.setA_date(activity.formatDate(new Date()));
				info.result.setAsk_answer_again(activity.questionId);
				activity.chatDao.saveChat(info.result);
				activity.messages.add(info.result);
			}
		}
		activity.chatAdapter.notifyDataSetChanged();
		activity.chatAdapter.refreshView();
		// Selecting position messages.size() scrolls the list to its last row.
		activity.messageList.setSelection(activity.messages.size());
	}
}
