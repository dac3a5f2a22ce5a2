/*
 * Provides a ScrollView whose single child can be dragged past the top or bottom edge and springs
 * back on release. onFinishInflate captures the first child, onLayout records its laid-out bounds,
 * and dispatchTouchEvent shifts the child relative to those bounds while the drag continues beyond
 * an edge, then restores them with a 300 ms slide. Every event still goes through normal
 * ScrollView dispatch afterwards.
 */
package com.brivolio.android.quickask.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

@SuppressLint("ViewConstructor")
public class ElasticScrollView extends ScrollView {

    private float downY;
    private Rect originalBounds = new Rect();
    private View child;
    private boolean atTop = false, atBottom = false;
    /**
     * Set once the child has been offset, so that only a gesture that actually moved the child
     * triggers the restore on release.
     */
    private boolean moved = false;

    public ElasticScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    // 滚动到了底部
    private boolean isAtBottom() {
        return  child.getHeight() <= getHeight() + getScrollY();
    }

    // 滚动到了顶部
    private boolean isAtTop() {
        return getScrollY() == 0 || child.getHeight() < getHeight()+ getScrollY();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Until inflation supplies a child, events pass straight through without any edge
        // handling.
        if (child == null)
            return super.dispatchTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                atTop = isAtTop();
                atBottom = isAtBottom();
                downY = ev.getY();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (moved) {
                    // The slide starts at the dragged top and ends at the recorded top over 300
                    // ms, while the layout call puts the child back at once; the flags are reset
                    // so the next gesture re-evaluates the edges.
                    TranslateAnimation anim = new TranslateAnimation(0, 0, child.getTop(), originalBounds.top);
                    anim.setDuration(300);
                    child.startAnimation(anim);
                    child.layout(originalBounds.left, originalBounds.top, originalBounds.right,
                            originalBounds.bottom);
                    atTop = false;
                    atBottom = false;
                    moved = false;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (atTop || atBottom) {
                    float moveY = ev.getY();
                    int deltaY = (int) (moveY - downY);
                    // The child is offset only when pulling away from an edge: downward at the
                    // top, upward at the bottom, or in either direction when both flags hold.
                    boolean changePos = ((atTop && deltaY > 0) || (atBottom && deltaY < 0))
                            || (atBottom && atTop);
                    if (changePos) {
                        // Half the finger distance is applied; for example, dragging 80 px down
                        // from the top moves the child 40 px.
                        int dis = (int) (deltaY * 0.5f);
                        child.layout(originalBounds.left, originalBounds.top + dis,
                                originalBounds.right, originalBounds.bottom + dis);
                        moved = true;
                    }
                } else {
                    // Until an edge is reached, the start point and the edge flags follow the
                    // finger, so the offset is measured from where the edge was reached rather
                    // than from the original touch point.
                    downY = ev.getY();
                    atTop = isAtTop();
                    atBottom = isAtBottom();
                }
                break;

            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0)
            child = getChildAt(0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Recorded after every layout pass, and the drag offsets are applied on top of these
        // bounds.
        if (child != null)
            originalBounds.set(child.getLeft(), child.getTop(), child.getRight(),
                    child.getBottom());
    }

}
