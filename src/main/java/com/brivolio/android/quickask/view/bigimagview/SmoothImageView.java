/*
 * Animates the view from a thumbnail's screen rectangle to its own bounds over 300 ms.
 * setOriginalInfo must come before transformIn. If the view has no width yet, the request stays
 * pending and onSizeChanged starts it once layout gives a size. Without a positive thumbnail size,
 * no animation runs.
 */
package com.brivolio.android.quickask.view.bigimagview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 从缩略图的位置和大小放大到整个视图的 ImageView。
 */
public class SmoothImageView extends ImageView {

	private int originalWidth, originalHeight, originalX, originalY;
	private boolean transformPending;

	public SmoothImageView(Context context) {
		super(context);
	}

	public SmoothImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 缩略图的宽高和在屏幕上的左上角 */
	public void setOriginalInfo(int width, int height, int locationX, int locationY) {
		originalWidth = width;
		originalHeight = height;
		originalX = locationX;
		originalY = locationY;
	}

	/** 放大进入；视图还没量好时等到有了大小再开始 */
	public void transformIn() {
		transformPending = true;
		if (getWidth() > 0) {
			startTransform();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (transformPending && w > 0) {
			startTransform();
		}
	}

	private void startTransform() {
		transformPending = false;
		if (originalWidth <= 0 || originalHeight <= 0) {
			return;
		}
		int[] location = new int[2];
		getLocationOnScreen(location);
		// The pivot is the top-left corner, so the scale and translation line the view's corner up
		// with the thumbnail's.
		setPivotX(0);
		setPivotY(0);
		// Example: a 200-wide thumbnail over a 1000-wide view starts at scale 0.2.
		setScaleX((float) originalWidth / getWidth());
		setScaleY((float) originalHeight / getHeight());
		setTranslationX(originalX - location[0]);
		setTranslationY(originalY - location[1]);
		animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0).setDuration(300).start();
	}
}
