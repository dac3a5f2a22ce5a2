/*
 * Handles a queue poll for the current question. With code "0", a missing result or a result whose
 * queue is "0" keeps rootLayout visible. Otherwise the result becomes an answer tagged with
 * message type "0" and the activity's question, game and date; it is saved and appended, and
 * rootLayout is hidden. Code "200" shows a waiting toast unless mode is 1, and a failure only
 * shows a toast.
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

class QueueResultCallback extends RequestCallBack<String> {

	final BgQuickAskActivity activity;
	final int mode;

	QueueResultCallback(BgQuickAskActivity activity, int mode) {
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
		if("0".equals(info.error_code)){
			// A null result with code "0" carries no answer and is treated as still waiting.
			if(info.result == null || "0".equals(info.result.queue)) {
				activity.rootLayout.setVisibility(View.VISIBLE);
			} else {
				activity.rootLayout.setVisibility(View.GONE);
				if(info.result != null){
					info.result.setType("1");
					info.result.setAsk_answer_again(activity.questionId);
					info.result.setGame_id(activity.gameId);
					info.result.setGameName(activity.gameName);
					info.result.setA_date(activity.formatDate(new Date()));
					info.result.setMsgType("0");
					activity.chatDao.saveChat(info.result);
				}
				activity.messages.add(info.result);
				activity.rootLayout.setVisibility(View.GONE);
			}
		} else if("200".equals(info.error_code)) {
			// Unlike AskResultCallback, code "200" here changes no view; it only shows the toast
			// when mode is not 1.
			if(mode != 1){
				String msg = AppUtil.getWaitingText(100);
				ToastUtil.show(activity.context, msg, Toast.LENGTH_SHORT);
			}
		}

		// The null check lets the reply arrive before the adapter exists; the appended message is
		// shown at the next refresh.
		if(activity.chatAdapter != null){
			activity.chatAdapter.notifyDataSetChanged();
			activity.chatAdapter.refreshView();
			activity.messageList.setSelection(activity.messages.size());
		}
	}
}
