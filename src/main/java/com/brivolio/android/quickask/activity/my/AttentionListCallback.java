/*
 * Loads the followed-users list for MyAttentionActivity and stores the parsed reply on the
 * activity. The activity's attentions list is then cleared. On code "0" the list is refilled with
 * every entry set to state "1", the value FollowAttentionCallback sets. Code "200" shows the
 * no-data string, and other codes show a generic error toast. The adapter is notified in each
 * case, so an emptied list is redrawn.
 */
package com.brivolio.android.quickask.activity.my;

import android.widget.Toast;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.my.AttentionList;
import com.brivolio.android.quickask.bean.my.AttentionList.Attention;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

import java.util.ArrayList;

class AttentionListCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
	final MyAttentionActivity activity;

	AttentionListCallback(MyAttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException e, String s) {
		ToastUtil.show(activity.context, "联网失败,请稍后重试!", Toast.LENGTH_SHORT);
		activity.showContentView();
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
		activity.attentionInfo = JsonUtils.fromJson(responseInfo.result, AttentionList.class);
		// Clearing comes before the code check, so a "200" or error reply leaves the screen empty
		// instead of showing stale entries.
		activity.attentions.clear();
		if (activity.attentionInfo.error_code.equals("0")) {
			ArrayList<Attention> attentions = activity.attentionInfo.result;
			// State is set on each item before addAll, and the loop and addAll both walk the same
			// result list.
			for (Attention attention : activity.attentionInfo.result) {
				attention.state = "1";
			}
			activity.attentions.addAll(attentions);
		} else if (activity.attentionInfo.error_code.equals("200")) {
			ToastUtil.show(activity.context, activity.getString(R.string.common_tip_no_data), Toast.LENGTH_SHORT);
		} else {
			ToastUtil.show(activity.context, "数据获取异常!", Toast.LENGTH_SHORT);
		}
		activity.adapter.notifyDataSetChanged();
		activity.hideNetworkViews();
	}
}
