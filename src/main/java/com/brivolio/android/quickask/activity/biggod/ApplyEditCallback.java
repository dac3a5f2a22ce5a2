/*
 * Handles the response to submitting BgApplyEditActivity's form. error_code "0" closes the
 * activity with result code 2, and any other code shows a toast and keeps the form open. The
 * loading indicator is hidden on every outcome.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.content.Intent;
import android.widget.Toast;

import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

class ApplyEditCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

	final BgApplyEditActivity activity;

	ApplyEditCallback(BgApplyEditActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		activity.hideLoading();
		ToastUtil.show(activity.context, "联网失败,请重试!",
				Toast.LENGTH_SHORT);
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
		Common common = JsonUtils.fromJson(responseInfo.result, Common.class);
		if (common.error_code.equals("0")) {
			Intent intent = new Intent();
			// Result code 2 is what the calling activity receives in onActivityResult; the Intent
			// carries no extras.
			activity.setResult(2, intent);
			activity.finish();
		} else {
			ToastUtil.show(activity.context, "报名失败,请检查信息在次注册!",
					Toast.LENGTH_SHORT);
		}
		activity.hideLoading();
	}

}
