/*
 * Handles a poll for the answer to the current question. For code "0" with a result, it turns the
 * result into an answer message tagged with the activity's question, game, expert id and portrait,
 * then saves and appends it. Code "200" shows rootLayout and, unless mode is 1, a waiting toast. A
 * network failure only shows a toast and leaves the list untouched.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.brivolio.android.quickask.bean.biggod.MessageContextInfo;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

import java.util.Date;

class AskResultCallback extends RequestCallBack<String> {
	final BgQuickAskActivity activity;
	/**
	 * A mode of 1 suppresses the waiting toast on code "200"; every other value allows it.
	 */
	final int mode;

	AskResultCallback(BgQuickAskActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}
	@SuppressLint("ShowToast")
	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.show(activity.context, "连接网络异常,请稍后重试", Toast.LENGTH_SHORT);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		MessageContextInfo info = JsonUtils.fromJson(responseInfo.result, MessageContextInfo.class);
		if("0".equals(info.error_code)) {
			// rootLayout is hidden for code "0" before the null check, so a reply with an empty
			// result still hides it.
			activity.rootLayout.setVisibility(View.GONE);
			if(info.result != null){
				info.result.setType("1");
				info.result.setA_date(activity.formatDate(new Date()));
				info.result.setMsgType("1");
				info.result.setAsk_answer_again(activity.questionId);
				info.result.setGame_id(activity.gameId);
				info.result.setGameName(activity.gameName);
				info.result.setA_user_id(activity.bigGodMid);
				info.result.setPortrait(activity.bigGod.img);
				activity.chatDao.saveChat(info.result);
				activity.messages.add(info.result);
			}
		} else if("200".equals(info.error_code)) {
			activity.rootLayout.setVisibility(View.VISIBLE);
			if(mode != 1){
				String msg = AppUtil.getWaitingText(100);
				ToastUtil.show(activity.context, msg, Toast.LENGTH_SHORT);
			}
		}

		// The null check lets this reply arrive before the chat adapter exists; a message added
		// above stays in the list and appears at the next refresh.
		if(activity.chatAdapter != null){
			activity.chatAdapter.notifyDataSetChanged();
			activity.chatAdapter.refreshView();
			activity.messageList.setSelection(activity.messages.size());
		}
	}
}
