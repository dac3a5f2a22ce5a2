/*
 * Finishes sending a picture message in BgQuickAskActivity. The message is saved to the chat
 * database with status "1" on failure or "2" on success, and the chat list is refreshed. The
 * static picture lists in BitmapDecoder are then emptied so the next pick starts fresh.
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
 * Send callback for a picture message: the outgoing message is stored locally on both outcomes,
 * and the shared picture picker state is reset.
 */
class AskAgainImageCallback extends RequestCallBack<String> {
	final BgQuickAskActivity activity;
	/**
	 * The outgoing message; its status is set before saving and its id after.
	 */
	final MessageContext context;


	AskAgainImageCallback(BgQuickAskActivity activity, MessageContext context) {
		this.activity = activity;
		this.context = context;
	}
	@SuppressLint("ShowToast")
	@Override
	public void onFailure(HttpException error, String msg) {
		context.setSendStatus("1");
		// The row id returned by saveChat becomes the message id, so later status updates can find
		// the row.
		Integer id = activity.chatDao.saveChat(context);
		context.setId(""+id);
		// The adapter is refreshed only when one exists.
		if(activity.chatAdapter != null){
			activity.chatAdapter.notifyDataSetChanged();
			activity.chatAdapter.refreshView();
		}
		activity.rootLayout.setVisibility(View.VISIBLE);

		// 清空图片List
		BitmapDecoder.pathList.clear();
		BitmapDecoder.bitmapList.clear();
		// selectedIndex goes back to 0 together with the lists, so no index points into an emptied
		// list.
		BitmapDecoder.selectedIndex = 0;
		BitmapDecoder.nameList.clear();
		// The formats folder is cleared only on failure here; on success the files stay.
		ImageFileUtils.clearFormatsDir();

	}
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		MessageContextInfo info = JsonUtils.fromJson(responseInfo.result, MessageContextInfo.class);
		//修改入库
		context.setSendStatus("2");
		Integer id = activity.chatDao.saveChat(context);
		context.setId(""+id);
		// The message is saved as "2" whatever the error code; only the visibility of rootLayout
		// depends on code "0".
		if("0".equals(info.error_code)){
			activity.rootLayout.setVisibility(View.VISIBLE);
		}
		activity.chatAdapter.notifyDataSetChanged();
		activity.chatAdapter.refreshView();
		// Selecting position messages.size() places the list at its end.
		activity.messageList.setSelection(activity.messages.size());

		// 清空图片List
		BitmapDecoder.pathList.clear();
		BitmapDecoder.bitmapList.clear();
		BitmapDecoder.nameList.clear();
		BitmapDecoder.selectedIndex = 0;
	}
}
