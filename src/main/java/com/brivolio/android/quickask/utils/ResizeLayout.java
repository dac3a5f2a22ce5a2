/*
 * A LinearLayout that forwards every size change to one optional listener, new width and height
 * first and then the old ones. The change is passed on after the framework's own handling has run,
 * for example when the soft keyboard shows or hides.
 */
package com.brivolio.android.quickask.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 尺寸变化（软键盘弹出、收起）时通知监听：onScrolled(w, h, oldw, oldh)
 */
public class ResizeLayout extends LinearLayout {
	private OnScrollChangedListener listener;

	public ResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnResizeListener(OnScrollChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// With no listener set, size changes are simply ignored.
		if (listener != null) {
			listener.onScrolled(w, h, oldw, oldh);
		}
	}
}
