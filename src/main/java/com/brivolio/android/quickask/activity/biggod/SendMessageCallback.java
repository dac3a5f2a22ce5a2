package com.brivolio.android.quickask.activity.biggod;

import android.annotation.SuppressLint;
import android.view.View;

import com.brivolio.android.quickask.bean.biggod.MessageContext;
import com.brivolio.android.quickask.bean.biggod.MessageContextInfo;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 向大神提问的文字发出后: 消息带发送状态入库, 成功时露出等待大神回复的提示, 回复由刷新查询取回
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
		Integer id = activity.idGenerator.saveChat(context);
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
		Integer id = activity.idGenerator.saveChat(context);
		context.setId("" + id);
		if ("0".equals(info.error_code)) {
			activity.rootLayout.setVisibility(View.VISIBLE);
		}
		activity.chatAdapter.notifyDataSetChanged();
		activity.chatAdapter.refreshView();
		activity.messageList.setSelection(activity.messages.size());
	}
}
