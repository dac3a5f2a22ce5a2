/*
 * A LinearLayout that reports every size change, new width and height then the old ones, to one
 * optional OnResizeListener. The report comes after the framework's own handling, for example when
 * the soft keyboard resizes the window.
 */
package com.brivolio.android.quickask.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 大小变化（例如弹出或收起键盘）时通知监听器的布局。
 */
public class ResizeLayout extends LinearLayout {

	private OnResizeListener listener;

	public interface OnResizeListener {
		void OnResize(int w, int h, int oldw, int oldh);
	}

	public ResizeLayout(Context context) {
		super(context);
	}

	public ResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnResizeListener(OnResizeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (listener != null) {
			listener.OnResize(w, h, oldw, oldh);
		}
	}
}
