/*
 * ImageSpan that centres its drawable on the middle of the text instead of sitting it on the
 * baseline.
 */
package com.brivolio.android.quickask.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 图片与所在行的文字垂直居中
 */
public class CenteredImageSpan extends ImageSpan {

	public CenteredImageSpan(Drawable drawable) {
		super(drawable);
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		Rect rect = getDrawable().getBounds();
		if (fm != null) {
			// 行高不够时按图片高度撑开，上下各占一半
			Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
			int fontHeight = pfm.descent - pfm.ascent;
			int center = pfm.ascent + fontHeight / 2;
			int half = Math.max(rect.height(), fontHeight) / 2;
			// Example: ascent -30 and descent 10 give fontHeight 40 and center -10. A 60 px image
			// gives half 30, so the line spans -40 to 20.
			fm.ascent = fm.top = center - half;
			fm.descent = fm.bottom = center + half;
		}
		// The width is the right edge of the bounds, which equals the drawable's width when its
		// bounds start at 0.
		return rect.right;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
			int top, int y, int bottom, Paint paint) {
		Drawable drawable = getDrawable();
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		// 文字中线在基线y加上(ascent+descent)/2处
		int transY = y + (fm.ascent + fm.descent) / 2 - drawable.getBounds().height() / 2;
		canvas.save();
		canvas.translate(x, transY);
		drawable.draw(canvas);
		canvas.restore();
	}
}
