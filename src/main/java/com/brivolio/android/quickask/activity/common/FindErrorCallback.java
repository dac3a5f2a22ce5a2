/*
 * Handles the server reply after FindErrorActivity submits an error report. It toasts the outcome
 * and hides the loading view on every path.
 */
package com.brivolio.android.quickask.activity.common;

import android.widget.Toast;

import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

class FindErrorCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

	final FindErrorActivity activity;

	FindErrorCallback(FindErrorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		ToastUtil.show(activity.context, "联网失败,请重试!",
				Toast.LENGTH_SHORT);
		activity.hideLoading();
		// A network failure also empties contentInput; a server-side failure below leaves the
		// typed text in place.
		activity.contentInput.setText("");
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> t) {
		Common common = JsonUtils.fromJson(t.result, Common.class);
		// A null Common goes to the else branch instead of throwing; only error_code "0" closes
		// the screen.
		if (common != null && "0".equals(common.error_code)) {
			ToastUtil.show(activity.context, "发送成功",
					Toast.LENGTH_SHORT);
			activity.hideLoading();
			activity.finish();
		} else {
			ToastUtil.show(activity.context, "操作失败,请稍后重试!", Toast.LENGTH_SHORT);
			activity.hideLoading();
		}
	}

}
