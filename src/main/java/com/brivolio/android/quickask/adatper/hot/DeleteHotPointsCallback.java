/*
 * Handles the reply to GameListAdapter.deleteHotPoints, which calls showLoading on the owner's
 * HeadActivity before sending. Each outcome (network failure, error_code "0", or any other code)
 * calls hideLoading and then shows a toast that matches the outcome.
 */
package com.brivolio.android.quickask.adatper.hot;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

class DeleteHotPointsCallback extends RequestCallBack<String> {
	final GameListAdapter owner;

	DeleteHotPointsCallback(GameListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(HttpException paramHttpException, String paramString) {
		// Pairs with the showLoading in deleteHotPoints so the indicator is dismissed on failure
		// too.
		this.owner.activity.hideLoading();
		ToastUtil.show(owner.context, "联网失败,请检查网络后重试!", Toast.LENGTH_SHORT);
	}

	@Override
	public void onSuccess(ResponseInfo<String> result) {
		Common common = JsonUtils.fromJson(result.result, Common.class);
		// The loading indicator is hidden for every error_code; only "0" reports success.
		if (common.error_code.equals("0")) {
			ToastUtil.show(owner.context, "成功!", Toast.LENGTH_SHORT);
			this.owner.activity.hideLoading();
		} else {
			this.owner.activity.hideLoading();
			ToastUtil.show(owner.context, "操作失败,请稍后重试!", Toast.LENGTH_SHORT);
		}
	}
}
