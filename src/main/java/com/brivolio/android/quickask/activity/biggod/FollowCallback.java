/*
 * Handles the reply to following the current expert. On code "0" it may show a task-reward toast,
 * switches the follow icon, text and colour to the followed state, and stores true under the
 * expert's mid in AttentionPrefs. followLayout is made clickable again on failure and on every
 * reply code.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.graphics.Color;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.biggod.BigGodDetailsList;
import com.brivolio.android.quickask.utils.AttentionPrefs;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;
import com.brivolio.android.quickask.utils.cache.DailyCheckHelper;

class FollowCallback extends RequestCallBack<String> {
	final BgQuickAskActivity activity;

	FollowCallback(BgQuickAskActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onFailure(HttpException error, String msg) {
		activity.followLayout.setClickable(true);
	}
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		BigGodDetailsList info = JsonUtils.fromJson(responseInfo.result, BigGodDetailsList.class);
		if(info.error_code.equals("0")) {
			
			// The reward toast appears only while DailyCheckHelper reports "task_attention" as not
			// yet done today.
			if(!DailyCheckHelper.isAlreadyDoneToday(activity.context, "task_attention")){
				ToastUtil.showWithIcon(activity.context, "完成任务经验+10", Toast.LENGTH_SHORT, true);
			}

			activity.followIcon.setImageResource(R.drawable.icon_setting_selected);
			activity.followText.setText("已关注");
			activity.followText.setTextColor(Color.parseColor("#31A76E"));
			ToastUtil.show(activity.getApplicationContext(), "成功关注", Toast.LENGTH_SHORT);
			// The stored flag is keyed by bigGodMid, so the followed state is kept separately for
			// each expert.
			AttentionPrefs.putBoolean(activity.context, activity.bigGodMid, true);
		}
		// This line runs whatever error_code came back, so the button is usable again whether or
		// not the follow took effect.
		activity.followLayout.setClickable(true);
	}
}
