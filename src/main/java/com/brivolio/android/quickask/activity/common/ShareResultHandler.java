/*
 * Shows toasts for share results posted as message codes: 2 is success, 3 asks the user to install
 * the WeChat client, and 4 is cancelled; other codes are ignored. Unlike DetailsHandler, it does
 * no follow-up work on success.
 */
package com.brivolio.android.quickask.activity.common;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.utils.ToastUtil;

// 社交分享结果处理
public class ShareResultHandler extends Handler {

	final BaseActivity activity;

	public ShareResultHandler(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			ToastUtil.show(activity.context, "分享成功", Toast.LENGTH_SHORT);
			break;
		case 3:
			ToastUtil.show(activity.context, "请安装微信客户端",
					Toast.LENGTH_SHORT);
			break;
		case 4:
			ToastUtil.show(activity.context, "分享取消", Toast.LENGTH_SHORT);
			break;
		default:
			break;
		}
	}
}
