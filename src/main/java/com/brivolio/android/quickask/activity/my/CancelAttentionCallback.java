/*
 * Handles the reply to an unfollow request for one row of MyAttentionActivity's list. On code "0"
 * it shows a toast, sets that entry's state to "0" and refreshes the adapter. Other codes and
 * network failures produce no visible change.
 */
package com.brivolio.android.quickask.activity.my;

import android.widget.Toast;

import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

class CancelAttentionCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
	final MyAttentionActivity activity;
	/**
	 * Index into activity.attentions, taken when the request was made; the list must still hold
	 * that entry when the reply arrives.
	 */
	final int position;

	CancelAttentionCallback(MyAttentionActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException e, String s) {
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
		Common common = JsonUtils.fromJson(responseInfo.result, Common.class);
		if (common.error_code.equals("0")) {
			ToastUtil.show(activity.context, "取消关注", Toast.LENGTH_SHORT);
			// The entry stays in the list and only its state changes, so the row remains visible
			// with its new state.
			activity.attentions.get(position).state = "0";
			activity.adapter.notifyDataSetChanged();
		} else if (common.error_code.equals("200")) {
		}
	}
}
