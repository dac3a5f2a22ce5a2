/*
 * A ViewPager that keeps horizontal drags from its parent and hands vertical ones back. It also
 * turns two exception types thrown by the base class during interception into a plain "don't
 * intercept".
 */
package com.brivolio.android.quickask.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

    private float downX;

    private float downY;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		// On touch-down the pager claims the gesture until the direction of movement is known.
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			float moveX = ev.getX();
			float moveY = ev.getY();
			float dx = Math.abs(moveX - downX);
			float dy = Math.abs(moveY - downY);
			// Compares distance from the down point. For example, dx 30 and dy 10 keeps the
			// gesture, while equal distances let the parent intercept.
			if (dx > dy) {
				getParent().requestDisallowInterceptTouchEvent(true);
			} else {
				getParent().requestDisallowInterceptTouchEvent(false);
			}
			break;
			case MotionEvent.ACTION_CANCEL:
				getParent().requestDisallowInterceptTouchEvent(false);
				break;
		}
		return super.dispatchTouchEvent(ev);
	}

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false on these exceptions skips interception for that event instead of letting
        // the exception propagate.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Log.e("HackyViewPager", "hacky viewpager error1");
            return false;
        } catch (ArrayIndexOutOfBoundsException e) {
	        Log.e("HackyViewPager", "hacky viewpager error2");
            return false;
        }
    }

}
