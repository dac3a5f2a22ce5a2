/*
 * Posted as a Runnable, it shows a short toast with the code held in the activity's listenResult,
 * so that field must be set before it runs.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.widget.Toast;
import com.brivolio.android.quickask.utils.ToastUtil;

/**
 * 语音听写没能开始: 提示 startListening 返回的错误码
 */
class ShowErrorToast implements Runnable {
	final BgQuickAskActivity activity;

	ShowErrorToast(BgQuickAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ToastUtil.show(activity.context, "听写失败,错误码:" + activity.listenResult, Toast.LENGTH_SHORT);
	}
}
