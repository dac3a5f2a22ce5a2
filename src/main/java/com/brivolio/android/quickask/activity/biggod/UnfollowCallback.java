/*
 * Handles the reply to unfollowing the current expert. On code "0" it switches the icon, text and
 * colour back to the unfollowed state, stores false under the expert's mid in AttentionPrefs and
 * shows a toast. followLayout is made clickable again on failure and on every reply code.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.graphics.Color;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.utils.AttentionPrefs;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

class UnfollowCallback extends RequestCallBack<String> {

	final BgQuickAskActivity activity;

	UnfollowCallback(BgQuickAskActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onFailure(HttpException error, String msg) {
		activity.followLayout.setClickable(true);
	}
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Common common = JsonUtils.fromJson(responseInfo.result, Common.class);
		// Any code other than "0", including "200", leaves the follow icon, text and stored
		// preference unchanged.
		if(common.error_code.equals("0")) {
			activity.followIcon.setImageResource(R.drawable.icon_setting_right);
			activity.followText.setText("加关注");
			activity.followText.setTextColor(Color.parseColor("#808080"));
			AttentionPrefs.putBoolean(activity.context, activity.bigGodMid, false);
			ToastUtil.show(activity.context, "取消关注", Toast.LENGTH_SHORT);
		} else if(common.error_code.equals("200")) {
		}
		// The button is usable again whatever the reply, whether or not the unfollow took effect.
		activity.followLayout.setClickable(true);
	}
}
