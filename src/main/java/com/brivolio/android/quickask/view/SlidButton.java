/*
 * A custom-drawn toggle switch. Each finger lift flips nowChoose, redraws, notifies the listener
 * with the new state and performs a click. Drawing fills a pill-shaped track the size of the view
 * and puts a white knob at its left or right end. setNowChoose changes the state without notifying
 * anyone.
 */
package com.brivolio.android.quickask.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 开关按钮：点一下切换开/关并通知监听器；开为绿色底、圆钮在右，关为灰色底、圆钮在左。
 */
public class SlidButton extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF track = new RectF();
	private boolean nowChoose;
	private OnSwitchChangeListener listener;

	public SlidButton(Context context) {
		super(context);
	}

	public SlidButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNowChoose(boolean choose) {
		nowChoose = choose;
		invalidate();
	}

	public void setOnChangedListener(OnSwitchChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch is consumed and only ACTION_UP toggles. A press that slides off the view
		// still flips it.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			setNowChoose(!nowChoose);
			if (listener != null) {
				listener.onSwitchChanged(nowChoose);
			}
			performClick();
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = getHeight(), w = getWidth();
		track.set(0, 0, w, h);
		paint.setColor(nowChoose ? Color.parseColor("#2bcb84") : Color.LTGRAY);
		canvas.drawRoundRect(track, h / 2, h / 2, paint);
		paint.setColor(Color.WHITE);
		// The knob radius is half the height minus 2. For h = 40, the knob sits at x 20 or w − 20
		// with radius 18.
		canvas.drawCircle(nowChoose ? w - h / 2 : h / 2, h / 2, h / 2 - 2, paint);
	}
}
