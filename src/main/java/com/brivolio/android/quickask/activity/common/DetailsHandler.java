/*
 * Maps integer message codes posted to the details screen's Handler onto UI actions on
 * DetailsBaseActivity: keyboard toggle, share-result toasts, share-state refresh and scroll reset.
 */
package com.brivolio.android.quickask.activity.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.brivolio.android.quickask.utils.ToastUtil;

class DetailsHandler extends Handler {
	final DetailsBaseActivity activity;

	DetailsHandler(DetailsBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // 输入框
			InputMethodManager manager = (InputMethodManager) activity.context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// toggleSoftInput shows the keyboard if hidden and hides it if shown, so two code-1
			// messages in a row cancel out.
			manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		case 2: // 分享回调
			ToastUtil.show(activity.context, "分享成功", Toast.LENGTH_SHORT);
			// Only code 2 calls onShareSuccess; codes 3 and 4 just toast.
			activity.onShareSuccess();
			break;
		case 3:
			ToastUtil.show(activity.context, "请安装微信客户端",
					Toast.LENGTH_SHORT);
			break;
		case 4:
			ToastUtil.show(activity.context, "分享取消", Toast.LENGTH_SHORT);
			break;
		case 5:
			activity.updateShareState();
			break;
		case 6: // 滑动到顶部
			// While isScrollLocked is true, code 6 does nothing at all.
			if (!activity.isScrollLocked) {
				activity.scrollView.scrollTo(0, 0);
				activity.hideNetworkViews();
			}
			break;
		default:
			break;
		}
	}
}
