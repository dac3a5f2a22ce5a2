/*
 * Handles the HTTP reply to a share-task report for a BaseQuestionDetial screen. The JSON body is
 * parsed into Common. On error_code "0" it shows an "experience +20" toast, unless
 * DailyCheckHelper says the "task_share" key is already done today.
 */
package com.brivolio.android.quickask.activity.common;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;
import com.brivolio.android.quickask.utils.cache.DailyCheckHelper;

class BaseTaskShareCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

	final BaseQuestionDetial activity;

	BaseTaskShareCallback(BaseQuestionDetial activity) {
		this.activity = activity;
	}

	/**
	 * Network failures are ignored: no toast and no retry.
	 */
	@SuppressLint("ShowToast")
	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {

	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> t) {
		Common comm = JsonUtils.fromJson(t.result,
				Common.class);
		if (comm.error_code.equals("0")) {
			if (!DailyCheckHelper.isAlreadyDoneToday(activity.context,
					"task_share")) {
				ToastUtil.showWithIcon(activity.context, "完成任务经验+20",
						Toast.LENGTH_SHORT, true);
			}
		}
	}

}
