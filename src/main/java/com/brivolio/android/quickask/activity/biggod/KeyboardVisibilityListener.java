/*
 * Turns height changes of the chat screen into message 1 on touchHandler.
 */
package com.brivolio.android.quickask.activity.biggod;

import com.brivolio.android.quickask.utils.OnScrollChangedListener;

/**
 * 页面高度变化(键盘弹出或收起)时交给 MessageHandler: 变高(键盘收起) arg1 为 1, 变矮为 2
 */
class KeyboardVisibilityListener implements OnScrollChangedListener {
	final BgQuickAskActivity activity;

	KeyboardVisibilityListener(BgQuickAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrolled(int w, int h, int oldw, int oldh) {
		// 第一次布局(oldh 为 0)不算
		if (oldh != 0 && h != oldh) {
			// Example: h 1200 after oldh 700 sends arg1 1, and h 700 after oldh 1200 sends arg1 2.
			activity.touchHandler.obtainMessage(1, h > oldh ? 1 : 2, 0).sendToTarget();
		}
	}
}
