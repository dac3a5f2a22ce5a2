package com.brivolio.android.quickask.activity.common;

import java.io.File;

import android.widget.Toast;

import com.brivolio.android.quickask.utils.ToastUtil;

class DownloadCallback extends com.b.a.e.a.d<File> {

	final BaseQuestionDetial activity;

	DownloadCallback(BaseQuestionDetial activity) {
		this.activity = activity;
	}

	@Override
	public void a(long total, long current, boolean isUploading) {
		activity.downloadProgress.setMax((int) total);
		activity.downloadProgress.setProgress((int) current);
	}

	@Override
	public void a(com.b.a.d.c error, String msg) {
		ToastUtil.show(activity.context, "onFailure", Toast.LENGTH_SHORT);

	}

	@Override
	public void a(com.b.a.e.h<File> t) {
		ToastUtil.show(activity.context, "下载完毕:" + t.a.getPath(),
				Toast.LENGTH_SHORT);
		// Plays activity.audioFile, not the path the callback returned, so both must point to the
		// same file.
		activity.playAudio(activity.audioFile);

	}

	@Override
	public void b() {
		ToastUtil.show(activity.context, "conn...", Toast.LENGTH_SHORT);

	}

}
