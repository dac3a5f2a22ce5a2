/*
 * Receives the speech engine's init result. Only a non-zero code produces a toast naming that
 * code, and success is silent and changes no state.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.widget.Toast;
import com.brivolio.android.quickask.utils.ToastUtil;
import com.iflytek.cloud.InitListener;

/**
 * 语音识别初始化结果: 0 为成功, 否则提示错误码
 */
class SpeechInitListener implements InitListener {
	final BgQuickAskActivity activity;

	SpeechInitListener(BgQuickAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInit(int code) {
		if (code != 0) {
			ToastUtil.show(activity.context, "初始化失败,错误码:" + code, Toast.LENGTH_SHORT);
		}
	}
}
