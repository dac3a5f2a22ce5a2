/*
 * Closes CommentActivity once its ResizeLayout grows taller, which happens when the keyboard
 * shrinks away. The keyboard is hidden through the given InputMethodManager first.
 */
package com.brivolio.android.quickask.activity.find;

import android.view.inputmethod.InputMethodManager;

import com.brivolio.android.quickask.view.ResizeLayout;

/**
 * 写评论的页面随键盘变高 (键盘收起) 时关闭, 和点到页面外收起键盘一样。
 */
class KeyboardResizeListener implements ResizeLayout.OnResizeListener {
	final CommentActivity activity;
	final InputMethodManager manager;

	KeyboardResizeListener(CommentActivity activity, InputMethodManager manager) {
		this.activity = activity;
		this.manager = manager;
	}

	@Override
	public void OnResize(int w, int h, int oldw, int oldh) {
		// oldh 为 0 是第一次布局, 不算
		if (oldh > 0 && h > oldh) {
			manager.hideSoftInputFromWindow(activity.contentEdit.getWindowToken(), 0);
			activity.finish();
		}
	}
}
