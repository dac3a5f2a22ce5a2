/*
 * A vertical LinearLayout whose first child is drawer content that slides down into view and back
 * up. Every later child is a handle that toggles the drawer on click. The opened flag records the
 * state. open and close switch visibility at once, while the animate variants add a 250 ms slide.
 * The content and handles must come from inflation, because onFinishInflate is where the content
 * is hidden and the handles wired.
 */
package com.brivolio.android.quickask.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * 从上往下拉出的抽屉。第一个子视图是抽屉内容，关着时隐藏；其后的子视图（把手）一直显示，点它开合抽屉。
 */
public class MultiDirectionSlidingDrawer extends LinearLayout implements View.OnClickListener {

	private boolean opened;

	public MultiDirectionSlidingDrawer(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// This needs at least one child. The drawer starts closed.
		getChildAt(0).setVisibility(GONE);
		for (int i = 1; i < getChildCount(); i++) {
			getChildAt(i).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View handle) {
		animateToggle();
	}

	public boolean isOpened() {
		return opened;
	}

	public void open() {
		opened = true;
		getChildAt(0).setVisibility(VISIBLE);
	}

	public void close() {
		opened = false;
		// Any running slide is stopped before the content is hidden.
		getChildAt(0).clearAnimation();
		getChildAt(0).setVisibility(GONE);
	}

	public void animateOpen() {
		open();
		// Moving from -1 to 0 of its own height slides the content in from just above its place.
		getChildAt(0).startAnimation(slide(-1f, 0f));
	}

	public void animateClose() {
		// opened is cleared before the slide starts, so the end callback can tell whether the
		// drawer was reopened in the meantime.
		opened = false;
		Animation slideUp = slide(0f, -1f);
		slideUp.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// 动画期间又被打开时不再收起
				if (!opened) {
					getChildAt(0).setVisibility(GONE);
				}
			}
		});
		getChildAt(0).startAnimation(slideUp);
	}

	public void animateToggle() {
		if (opened) {
			animateClose();
		} else {
			animateOpen();
		}
	}

	/** 内容按自身高度的比例上下移动 */
	private static Animation slide(float fromY, float toY) {
		Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
		slide.setDuration(250);
		return slide;
	}
}
