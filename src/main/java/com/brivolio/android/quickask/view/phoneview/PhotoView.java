/*
 * Shows an image fitted and centred at scale 1 that can be pinched up to 3x, dragged while zoomed,
 * and double-tapped between fit and 2x. Every gesture edits one Matrix. A scale field tracks the
 * zoom relative to the fitted image. fitCenter resets both, and it runs whenever the drawable or
 * the view size changes. onTouchEvent feeds each event to both detectors and always consumes it,
 * so a confirmed single tap is turned into performClick.
 */
package com.brivolio.android.quickask.view.phoneview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.brivolio.android.quickask.view.imageview.QuickAskSmartImageView;

/**
 * 看大图：按网址加载，双指缩放（1 到 3 倍），放大后可拖动，双击在原大与 2 倍间切换，单击算一次点击。
 */
public class PhotoView extends QuickAskSmartImageView {

	private static final float MAX_SCALE = 3f;
	private Matrix matrix;
	/**
	 * Zoom relative to the fitted image, which zoomBy keeps between 1 and MAX_SCALE. Scroll and
	 * double tap test it against 1.
	 */
	private float scale = 1f;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public PhotoView(Context context) {
		super(context);
		init(context);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		matrix = new Matrix();
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				if (scale > 1f) {
					matrix.postTranslate(-dx, -dy);
					setImageMatrix(matrix);
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (scale > 1f) {
					fitCenter();
				} else {
					zoomBy(2f, e.getX(), e.getY());
				}
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return performClick();
			}
		});
		fitCenter();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitCenter();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitCenter();
	}

	/** 图片按原比例居中放进视图，缩放归 1 */
	private void fitCenter() {
		Drawable d = getDrawable();
		// 父类构造时 matrix 还没建好
		if (matrix == null || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
			return;
		}
		// Maps the whole drawable into the view and keeps its aspect ratio. For example, 400x200
		// in a 1080x1920 view is scaled by 2.7 to 1080x540 and centred vertically.
		matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
				new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		scale = 1f;
		setImageMatrix(matrix);
	}

	private void zoomBy(float factor, float x, float y) {
		// Clamps the cumulative scale. For example, at 2.5 a factor of 1.5 gives 3, so the matrix
		// is scaled by 3/2.5 = 1.2 about the focus point.
		float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
		// Reaching 1 refits instead of scaling, which also clears any translation left by earlier
		// drags.
		if (target == 1f) {
			fitCenter();
			return;
		}
		matrix.postScale(target / scale, target / scale, x, y);
		scale = target;
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}
}
