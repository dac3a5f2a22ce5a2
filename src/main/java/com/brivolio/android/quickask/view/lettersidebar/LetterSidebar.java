/*
 * A vertical index strip that splits its height into 27 equal cells, A to Z then #, and reports
 * the letter under the finger. Down and move events map y to a cell through letterIndexAt and
 * notify only when the cell changes. Any other action clears the highlight. Drawing centres each
 * letter horizontally and highlights the selected one.
 */
package com.brivolio.android.quickask.view.lettersidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 列表右侧的字母索引条：A 到 Z 再加 #，自上而下等高排列；手指按下或滑过时报出所在的字母。
 */
public class LetterSidebar extends View {

	static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnLetterSelectedListener listener;
	private int selected = -1;

	public LetterSidebar(Context context) {
		super(context);
	}

	public LetterSidebar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnLetterSelectedListener(OnLetterSelectedListener listener) {
		this.listener = listener;
	}

	/** 触点 y 落在第几个字母上（超出上下边的算第一个或最后一个） */
	static int letterIndexAt(float y, int height) {
		// Example: y 250 in a 540-pixel view gives 250/540*27 = 12.5, so index 12, letter M. A
		// negative y clamps to A and a y past the bottom clamps to #.
		int index = (int) (y / height * LETTERS.length);
		return Math.max(0, Math.min(LETTERS.length - 1, index));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			int index = letterIndexAt(event.getY(), getHeight());
			if (index != selected) {
				selected = index;
				if (listener != null) {
					listener.onLetterSelected(LETTERS[index]);
				}
				invalidate();
			}
			return true;
		default:
			// Up, cancel and other actions reset selected to -1, so the next press notifies even
			// on the same letter.
			selected = -1;
			invalidate();
			return true;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cell = (float) getHeight() / LETTERS.length;
		paint.setTextSize(cell * 0.7f);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == selected ? Color.parseColor("#ee4133") : Color.GRAY);
			// Text is 0.7 of a cell high, with the baseline 0.8 of the way down each cell.
			canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 0.8f), paint);
		}
	}
}
