/*
 * Handles the reply to GameListAdapter.deleteGame, which is sent after the game has already left
 * the local list. A network failure shows an error toast and error_code "0" a success toast. Any
 * other code shows nothing, and the local removal is not reverted here.
 */
package com.brivolio.android.quickask.adatper.hot;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

class DeleteGameCallback extends RequestCallBack<String> {
	final GameListAdapter owner;

	DeleteGameCallback(GameListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(HttpException paramHttpException, String paramString) {
		ToastUtil.show(owner.context, "删除游戏失败!", Toast.LENGTH_SHORT);
	}

	@Override
	public void onSuccess(ResponseInfo<String> result) {
		Common common = JsonUtils.fromJson(result.result, Common.class);
		if (common.error_code.equals("0")) {
			ToastUtil.show(owner.context, "成功!", Toast.LENGTH_SHORT);
		}
	}
}
