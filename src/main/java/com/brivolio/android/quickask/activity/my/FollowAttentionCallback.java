package com.brivolio.android.quickask.activity.my;

import com.brivolio.android.quickask.bean.biggod.BigGodDetailsList;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

/**
 * Marks the item at a list position as followed again once the server accepts the request; the
 * reply is parsed only for its error code.
 */
class FollowAttentionCallback extends com.b.a.e.a.d<String> {
	final MyAttentionActivity activity;
	final int position;

	FollowAttentionCallback(MyAttentionActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void a(com.b.a.d.c e, String s) {
	}

	@Override
	public void a(com.b.a.e.h<String> responseInfo) {
		BigGodDetailsList list = JsonUtils.fromJson(responseInfo.a, BigGodDetailsList.class);
		if (list.error_code.equals("0")) {
			ToastUtil.show(activity.getApplicationContext(), "成功关注", 0);
			// Uses the position captured at request time, so the list must keep its order until
			// the reply arrives.
			activity.attentions.get(position).state = "1";
			activity.adapter.notifyDataSetChanged();
		} else if (list.error_code.equals("200")) {
		}
	}
}
