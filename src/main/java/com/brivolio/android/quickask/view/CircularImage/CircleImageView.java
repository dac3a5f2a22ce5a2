/*
 * Clips the SmartImageView's normal drawing to the largest circle that fits the view, then
 * optionally strokes a ring over its edge. The setters only update the shared Paint and
 * invalidate. The circle is recomputed on every draw from the current size.
 */
package com.brivolio.android.quickask.view.CircularImage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.loopj.android.image.SmartImageView;

/**
 * 圆形头像：按网址加载（SmartImageView），裁成圆形，可带一圈描边。
 */
public class CircleImageView extends SmartImageView {

	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path clip = new Path();
	private int borderWidth;

	public CircleImageView(Context context) {
		super(context);
		borderPaint.setStyle(Paint.Style.STROKE);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		borderPaint.setStyle(Paint.Style.STROKE);
	}

	public void setBorderColor(int color) {
		borderPaint.setColor(color);
		invalidate();
	}

	/** 描边宽度，单位像素；0 为无描边 */
	public void setBorderWidth(int px) {
		borderWidth = px;
		borderPaint.setStrokeWidth(px);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		// For a 100x80 view, the centre is (50, 40) and the radius is 40.
		float radius = Math.min(cx, cy);
		clip.reset();
		clip.addCircle(cx, cy, radius, Path.Direction.CW);
		// save/restore scopes the clip to the image, so the border below is drawn unclipped.
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
		if (borderWidth > 0) {
			// The ring is inset by half the stroke so the whole stroke stays inside the circle. A
			// width of 4 on radius 40 is drawn at 38 and covers 36 to 40.
			canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
		}
	}
}
