/*
 * Handles the reply to sending a question. Both outcomes save the sent message through chatDao and
 * store the returned id on it, with status "1" on failure and "2" on success. On code "0", any
 * returned answer is tagged with message type "1", the activity's question, game and date, and the
 * expert's portrait, then saved and appended, and rootLayout is hidden. Code "200" shows
 * rootLayout.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.annotation.SuppressLint;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.brivolio.android.quickask.bean.biggod.MessageContext;
import com.brivolio.android.quickask.bean.biggod.MessageContextInfo;
import com.brivolio.android.quickask.utils.JsonUtils;

import java.util.Date;

class SendResultCallback extends RequestCallBack<String> {

	final BgQuickAskActivity activity;
	final MessageContext context;

	SendResultCallback(BgQuickAskActivity activity, MessageContext context) {
		this.activity = activity;
		this.context = context;
	}
	@SuppressLint("ShowToast")
	@Override
	public void onFailure(HttpException error, String msg) {
		context.setSendStatus("1");
		// The message is saved even on failure and takes the returned id, so it stays in the
		// stored history with status "1".
		Integer id = activity.chatDao.saveChat(context);
		context.setId(""+id);
		activity.chatAdapter.notifyDataSetChanged();
		activity.chatAdapter.refreshView();
		activity.rootLayout.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		MessageContextInfo info = JsonUtils.fromJson(responseInfo.result, MessageContextInfo.class);
		//修改入库
		context.setSendStatus("2");
		Integer lastInsertID = activity.chatDao.saveChat(context);
		context.setId(""+lastInsertID);
		
		// Codes other than "0" and "200" leave rootLayout as it was, while the sent message is
		// still saved with status "2".
		if("200".equals(info.error_code)){
			activity.rootLayout.setVisibility(View.VISIBLE);
		} else if("0".equals(info.error_code)) {
			activity.rootLayout.setVisibility(View.GONE);
			if(info.result != null){
				info.result.setMsgType("1");
				info.result.setType("1");
				info.result.setGame_id(activity.gameId);
				info.result.setAsk_answer_again(activity.questionId);
				info.result.setGameName(activity.gameName);
				info.result.setA_date(activity.formatDate(new Date()));
				info.result.setAsk_answer_again(activity.questionId);
				info.result.setPortrait(activity.bigGod.img);
				activity.chatDao.saveChat(info.result);
				activity.messages.add(info.result);
			}

		}
		activity.chatAdapter.notifyDataSetChanged();
		activity.chatAdapter.refreshView();
		// Selecting messages.size(), one past the last index, scrolls the newest message into
		// view.
		activity.messageList.setSelection(activity.messages.size());
	}

}
