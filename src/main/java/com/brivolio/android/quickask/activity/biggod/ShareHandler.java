package com.brivolio.android.quickask.activity.biggod;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.brivolio.android.quickask.utils.ToastUtil;

// 报名分享结果处理: 2 成功, 3 没有微信, 4 取消
class ShareHandler extends Handler {

	final BgApplyActivity activity;

	ShareHandler(BgApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			ToastUtil.show(activity.context, "分享成功", Toast.LENGTH_SHORT);
			break;
		case 3:
			ToastUtil.show(activity.context, "请安装微信客户端", Toast.LENGTH_SHORT);
			break;
		case 4:
			ToastUtil.show(activity.context, "分享取消", Toast.LENGTH_SHORT);
			break;
		default:
			break;
		}
	}
}
