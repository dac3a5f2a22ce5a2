/*
 * Handles the avatar upload reply for MyDataActivity by showing a toast and nothing more. A
 * network failure gets a failure toast. A parsed Photots reply gets a success toast on error code
 * "0" and a failure toast on any other code.
 */
package com.brivolio.android.quickask.activity.my;

import android.widget.Toast;

import com.brivolio.android.quickask.bean.my.Photots;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

class AvatarUploadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
	final MyDataActivity activity;

	AvatarUploadCallback(MyDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException e, String s) {
		ToastUtil.show(activity.context, "联网失败,请重试!", Toast.LENGTH_SHORT);
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
		Photots photos = JsonUtils.fromJson(responseInfo.result, Photots.class);
		if (photos.error_code.equals("0")) {
			String path = photos.result.path;
			ToastUtil.show(activity.context, "头像修改成功,请检查信息!", Toast.LENGTH_SHORT);
		} else {
			ToastUtil.show(activity.context, "修改失败,请检查信息!", Toast.LENGTH_SHORT);
		}
	}
}
