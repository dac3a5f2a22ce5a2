/*
 * Reports the result of the share task for BgApplyActivity. When the server returns error_code "0"
 * and DailyCheckHelper says the "task_share" check has not been done today, a toast with an icon
 * announces the experience reward. Otherwise nothing is shown.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;
import com.brivolio.android.quickask.utils.cache.DailyCheckHelper;

class ShareTaskCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

	final BgApplyActivity activity;

	ShareTaskCallback(BgApplyActivity activity2) {
		this.activity = activity2;
	}

	/**
	 * The failure handler is empty, so a failed report shows nothing to the user.
	 */
	@SuppressLint("ShowToast")
	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
		Common common = JsonUtils.fromJson(responseInfo.result, Common.class);
		if (common.error_code.equals("0")
				&& !DailyCheckHelper.isAlreadyDoneToday(activity.context,
						"task_share")) {
			ToastUtil.showWithIcon(activity.context, "完成任务经验+20", Toast.LENGTH_SHORT,
					true);
		}
	}

}
