/*
 * Compares the version in the server reply with the running one. When the server's is newer, it
 * shows an upgrade dialog whose buttons either just close it or start UpdateService. Failed
 * requests, replies that do not parse and non-zero error codes show nothing.
 */
package com.brivolio.android.quickask;

import android.app.AlertDialog;

import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.utils.JsonUtils;

class VersionCheckCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

	final MainActivity mainActivity;

	VersionCheckCallback(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException httpexception, String s) {
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
		Common common = JsonUtils.fromJson(
				responseInfo.result, Common.class);
		if (common != null && "0".equals(common.error_code)) {
			// Only a positive result from compareVersions with the server version first shows the
			// dialog, so an equal version never prompts.
			if (AppUtil.compareVersions(common.result, mainActivity.getCurrentVersion()) > 0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
				builder.setTitle("版本升级");
				builder.setMessage("升级最新版本!");
				// The positive button only dismisses, while the negative button starts the
				// upgrade.
				builder.setPositiveButton("离开",
						new UpdateDismissListener(this));
				builder.setNegativeButton("开始升级",
						new UpdateStartListener(this));
				builder.create().show();
			}
		}
	}

}
