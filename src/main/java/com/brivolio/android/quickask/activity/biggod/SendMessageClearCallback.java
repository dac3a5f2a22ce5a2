/*
 * Handles the reply to sending a message that carried images. Both outcomes save the message
 * through chatDao under a new id, refresh the list and clear the shared BitmapDecoder selection
 * state. Failure sets status "1", calls refreshView, shows rootLayout and also clears the formats
 * directory; success sets status "2" and shows rootLayout only for code "0".
 */
package com.brivolio.android.quickask.activity.biggod;

import android.annotation.SuppressLint;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.brivolio.android.quickask.bean.biggod.MessageContext;
import com.brivolio.android.quickask.bean.biggod.MessageContextInfo;
import com.brivolio.android.quickask.utils.BitmapDecoder;
import com.brivolio.android.quickask.utils.ImageFileUtils;
import com.brivolio.android.quickask.utils.JsonUtils;

/**
 * Like AskAgainImageCallback, but on success it does not call refreshView.
 */
class SendMessageClearCallback extends RequestCallBack<String> {
	final BgQuickAskActivity activity;
	final MessageContext context;

	SendMessageClearCallback(BgQuickAskActivity activity, MessageContext context) {
		this.activity = activity;
		this.context = context;
	}
	@SuppressLint("ShowToast")
	@Override
	public void onFailure(HttpException error, String msg) {
		context.setSendStatus("1");
		// The id returned by saveChat is stored on the message as a string; AskMessageCallback
		// later passes context.getId() to updateSendStatus to find this row.
		Integer id = activity.chatDao.saveChat(context);
		context.setId(""+id);
		// The guard lets a failure that arrives before the adapter exists still save the message
		// and clear the image state.
		if(activity.chatAdapter != null){
			activity.chatAdapter.notifyDataSetChanged();
			activity.chatAdapter.refreshView();
		}

		activity.rootLayout.setVisibility(View.VISIBLE);

		// 清空图片List
		BitmapDecoder.pathList.clear();
		BitmapDecoder.bitmapList.clear();
		// selectedIndex is reset together with the three lists, so the next image pick starts from
		// an empty selection at index 0.
		BitmapDecoder.selectedIndex = 0;
		BitmapDecoder.nameList.clear();
		// Only the failure path clears the formats directory; onSuccess leaves it as it is.
		ImageFileUtils.clearFormatsDir();
	}
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		MessageContextInfo info = JsonUtils.fromJson(responseInfo.result, MessageContextInfo.class);
		//修改入库
		context.setSendStatus("2");
		Integer id = activity.chatDao.saveChat(context);
		context.setId(""+id);
		if("0".equals(info.error_code)){
			activity.rootLayout.setVisibility(View.VISIBLE);
		}
		activity.chatAdapter.notifyDataSetChanged();
		activity.messageList.setSelection(activity.messages.size());

		// 清空图片List
		BitmapDecoder.pathList.clear();
		BitmapDecoder.bitmapList.clear();
		BitmapDecoder.selectedIndex = 0;
		BitmapDecoder.nameList.clear();
	}
}
