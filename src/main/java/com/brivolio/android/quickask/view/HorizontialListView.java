/*
 * An AdapterView that lays out all items in one row and scrolls them sideways by touch. On the
 * first layout after setAdapter or a data change, it creates and measures every item once. After
 * that, each layout and scroll goes through moveTo, which clamps offset and repositions every
 * child. Drags change offset directly. Flings run the Scroller, which computeScroll drains frame
 * by frame. Taps are hit-tested against children and fire performItemClick. setSelection waits for
 * the next layout, when item widths are known.
 */
package com.brivolio.android.quickask.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * 横向的列表：各项从左到右排开，手指左右拖动或甩动滚动，点中一项回调 OnItemClickListener。
 * 数据变化时一次建好全部子项（这里的列表都不长），滚动只移动它们。
 */
public class HorizontialListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	private boolean dataChanged;
	/**
	 * The number of pixels the row is scrolled left. moveTo always keeps it within 0 to maxOffset.
	 */
	private int offset;
	/**
	 * Total item width minus the view width, never negative. It is recomputed on every layout.
	 */
	private int maxOffset;
	/**
	 * Position to bring to the left edge on the next layout, or -1 for none. onLayout resets it
	 * after one use.
	 */
	private int pendingSelection = -1;
	private final Scroller scroller;
	private final GestureDetector gestureDetector;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			dataChanged = true;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			// Invalidation also scrolls back to the start before the rebuild.
			offset = 0;
			onChanged();
		}
	};

	public HorizontialListView(Context context) {
		this(context, null);
	}

	public HorizontialListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// The detector's dx is the previous x minus the current x. Dragging left gives a
				// positive dx and raises offset.
				moveTo((int) (offset + dx));
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				// Velocity is negated because a leftward fling, with a negative vx, must raise
				// offset. The bounds keep the fling between 0 and maxOffset.
				scroller.fling(offset, 0, (int) -vx, 0, 0, maxOffset, 0, 0);
				invalidate();
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				Rect hit = new Rect();
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					child.getHitRect(hit);
					if (hit.contains((int) e.getX(), (int) e.getY())) {
						// The child index equals the adapter position, because every item is added
						// as a child in order.
						performItemClick(child, i, adapter.getItemId(i));
						break;
					}
				}
				return true;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		adapter.registerDataSetObserver(observer);
		// A new adapter always starts scrolled to the first item.
		offset = 0;
		dataChanged = true;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	/** 滚到让第 position 项在最左边（到底为止） */
	@Override
	public void setSelection(int position) {
		pendingSelection = position;
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		if (dataChanged) {
			dataChanged = false;
			removeAllViewsInLayout();
			for (int i = 0; i < adapter.getCount(); i++) {
				// convertView is always null, so no item view is reused between rebuilds.
				View child = adapter.getView(i, null, this);
				LayoutParams lp = child.getLayoutParams();
				if (lp == null) {
					lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				addViewInLayout(child, -1, lp, true);
				// Fixed widths are measured exactly. Other items are measured unconstrained and
				// take their natural width. Height is capped at this view's height.
				child.measure(lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
						: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.AT_MOST));
			}
		}
		int width = 0;
		for (int i = 0; i < getChildCount(); i++) {
			// Example: with widths 100, 150 and 120, pendingSelection 2 sets offset to 250, which
			// moveTo then clamps to maxOffset.
			if (i == pendingSelection) {
				offset = width;
			}
			width += getChildAt(i).getMeasuredWidth();
		}
		pendingSelection = -1;
		// Example: 370 pixels of items in a 300-pixel view give a maxOffset of 70. A view wider
		// than its items gives 0, which disables scrolling.
		maxOffset = Math.max(0, width - (right - left));
		// This runs on every layout so that a new width or selection re-clamps offset and
		// repositions the children.
		moveTo(offset);
	}

	/** 滚到 x（限在 0 到 maxOffset 之间），重新摆放子项 */
	private void moveTo(int x) {
		offset = Math.max(0, Math.min(maxOffset, x));
		int left = -offset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Each child is placed at top 0 with its measured height, right after the previous
			// one.
			child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
			left += child.getMeasuredWidth();
		}
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// This runs while a fling is active. The invalidate inside moveTo schedules the next
			// frame.
			moveTo(scroller.getCurrX());
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		// Every event also reaches the detector after the children have seen it, so a drag that
		// starts over an item still scrolls.
		return gestureDetector.onTouchEvent(ev) || handled;
	}
}
