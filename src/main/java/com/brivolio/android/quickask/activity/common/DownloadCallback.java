/*
 * Reports a file download for BaseQuestionDetial. Progress goes to downloadProgress, and start and
 * failure show toasts. On success it toasts the saved path and passes activity.audioFile to
 * playAudio.
 */
package com.brivolio.android.quickask.activity.common;

import java.io.File;

import android.widget.Toast;

import com.brivolio.android.quickask.utils.ToastUtil;

class DownloadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<File> {

	final BaseQuestionDetial activity;

	DownloadCallback(BaseQuestionDetial activity) {
		this.activity = activity;
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		// Both byte counts are narrowed to int for the ProgressBar, so they stay exact only up to
		// Integer.MAX_VALUE.
		activity.downloadProgress.setMax((int) total);
		activity.downloadProgress.setProgress((int) current);
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		ToastUtil.show(activity.context, "onFailure", Toast.LENGTH_SHORT);

	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<File> t) {
		ToastUtil.show(activity.context, "下载完毕:" + t.result.getPath(),
				Toast.LENGTH_SHORT);
		activity.playAudio(activity.audioFile);

	}

	@Override
	public void onStart() {
		ToastUtil.show(activity.context, "conn...", Toast.LENGTH_SHORT);

	}

}
