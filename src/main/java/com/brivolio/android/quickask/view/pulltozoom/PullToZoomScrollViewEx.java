/*
 * Grows the header when the user keeps pulling down while scrolled to the top, and animates it
 * back on release. The header is the first child of the scroll view's only child. Its base height
 * is taken from setHeaderLayoutParams, so that call must come before any pull. startY records
 * where the pull began.
 */
package com.brivolio.android.quickask.view.pulltozoom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 顶部下拉时放大头部的 ScrollView。唯一的子布局里的第一个子视图是头部：
 * 滚到顶后继续下拉，头部随手指（一半距离）变高，松手后缩回原高。
 */
public class PullToZoomScrollViewEx extends ScrollView {

	private int headerHeight;
	private boolean zoomEnabled;
	/**
	 * -1 means no pull is in progress. It is reset on up or cancel.
	 */
	private float startY = -1;

	public PullToZoomScrollViewEx(Context context) {
		super(context);
	}

	public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private View getHeaderView() {
		return ((ViewGroup) getChildAt(0)).getChildAt(0);
	}

	public void setHeaderLayoutParams(LinearLayout.LayoutParams params) {
		headerHeight = params.height;
		getHeaderView().setLayoutParams(params);
	}

	public void setZoomEnabled(boolean enabled) {
		zoomEnabled = enabled;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = getHeaderView().getLayoutParams();
		lp.height = height;
		getHeaderView().setLayoutParams(lp);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (zoomEnabled) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				if (getScrollY() == 0) {
					if (startY == -1) {
						startY = ev.getY();
					}
					// Half the pull is added: a 300 px drag on a 400 px header makes it 550 px.
					// Returning true keeps the move from ScrollView, so the content does not
					// scroll meanwhile.
					float pulled = ev.getY() - startY;
					if (pulled > 0) {
						setHeaderHeight(headerHeight + (int) (pulled / 2));
						return true;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				startY = -1;
				int current = getHeaderView().getLayoutParams().height;
				// Animates only when the header is taller than its base height, over 200 ms.
				if (current > headerHeight) {
					ValueAnimator back = ValueAnimator.ofInt(current, headerHeight);
					back.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							setHeaderHeight((Integer) animation.getAnimatedValue());
						}
					});
					back.setDuration(200).start();
				}
				break;
			}
		}
		return super.onTouchEvent(ev);
	}
}
