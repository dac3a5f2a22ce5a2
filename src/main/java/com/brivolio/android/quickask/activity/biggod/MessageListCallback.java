/*
 * Loads the chat history. On success the parsed list is appended to activity.messages, the adapter
 * is refreshed, the list is scrolled to its end, and rootLayout, tipLayout2 and the network views
 * are hidden. On failure only a toast is shown, and the screen keeps its current state.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.brivolio.android.quickask.bean.MessageContextListInfo;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

class MessageListCallback extends RequestCallBack<String> {

	final BgQuickAskActivity activity;

	MessageListCallback(BgQuickAskActivity activity) {
		this.activity = activity;
	}
	@SuppressLint("ShowToast")
	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.show(activity.context, "连接网络异常,请稍后重试", Toast.LENGTH_SHORT);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		MessageContextListInfo info = JsonUtils.fromJson(responseInfo.result, MessageContextListInfo.class);
		// Results are appended to whatever messages already holds; the list is not cleared first.
		activity.messages.addAll(info.result);
		activity.chatAdapter.notifyDataSetChanged();
		activity.chatAdapter.refreshView();
		// Selecting messages.size(), one past the last index, puts the newest message in view.
		activity.messageList.setSelection(activity.messages.size());
		activity.rootLayout.setVisibility(View.GONE);
		activity.tipLayout2.setVisibility(View.GONE);
		activity.hideNetworkViews();
	}
}
