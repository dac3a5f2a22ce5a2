/*
 * Handles the reply to a follow request for one row of MyAttentionActivity. On code "0" it shows a
 * toast, sets the entry's state to "1", records true under the entry's mid in AttentionPrefs and
 * refreshes the adapter. Other codes and network failures do nothing.
 */
package com.brivolio.android.quickask.activity.my;

import android.widget.Toast;

import com.brivolio.android.quickask.bean.biggod.BigGodDetailsList;
import com.brivolio.android.quickask.utils.AttentionPrefs;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

class FollowAttentionCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
	final MyAttentionActivity activity;
	/**
	 * Index into activity.attentions, taken at request time; it picks both the entry whose state
	 * changes and the mid used as the prefs key.
	 */
	final int position;

	FollowAttentionCallback(MyAttentionActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException e, String s) {
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
		BigGodDetailsList list = JsonUtils.fromJson(responseInfo.result, BigGodDetailsList.class);
		if (list.error_code.equals("0")) {
			ToastUtil.show(activity.getApplicationContext(), "成功关注", Toast.LENGTH_SHORT);
			activity.attentions.get(position).state = "1";
			AttentionPrefs.putBoolean(activity, activity.attentions.get(position).mid, true);
			activity.adapter.notifyDataSetChanged();
		} else if (list.error_code.equals("200")) {
		}
	}
}
