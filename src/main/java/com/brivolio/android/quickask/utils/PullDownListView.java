/*
 * Frame that lets a downward pull over its child reveal a progress bar above the top edge.
 * onInterceptTouchEvent takes over the gesture only when top refresh is on, no refresh is running,
 * the finger has moved down past the touch slop and listTopListener reports the list at its top.
 * onTouchEvent then scrolls the frame by half the finger distance. On release it either parks at
 * headerOffset and sends a message to PullDownHandler after 500 ms, or springs back. finishRefresh
 * clears refreshMode and scrolls back.
 */
package com.brivolio.android.quickask.utils;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 包住聊天列表的下拉刷新容器：列表在顶部时下拉，露出顶部的加载圈，松手后（拉够高度，或允许时不够高度也）
 * 由PullDownHandler调用topRefreshListener，然后收回。加载圈在容器上方，底部的在下方，靠scrollTo露出。
 */
public class PullDownListView extends FrameLayout {
	/** 0顶部刷新，1底部刷新，-1没有刷新 */
	int refreshMode = -1;
	OnTopRefreshListener topRefreshListener;
	OnBottomRefreshListener bottomRefreshListener;
	View headerView;
	View footerView;
	/** 刷新时的滚动位置：顶部为负的加载圈高度，底部为正的 */
	int headerOffset;
	int footerOffset;

	private ConfirmCallback listTopListener;
	private boolean topViewInitialize;
	private boolean closeTopAllowRefresh;
	/**
	 * 50 dp in pixels; the header and footer are laid out exactly this far outside the frame's own
	 * bounds.
	 */
	private final int viewHeight;
	private final int touchSlop;
	private float downY;
	private boolean pulling;
	private final Handler handler = new PullDownHandler(this);

	public PullDownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewHeight = AppUtil.dpToPx(context, 50);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerOffset = -viewHeight;
		footerOffset = viewHeight;
		headerView = new ProgressBar(context);
		footerView = new ProgressBar(context);
		footerView.setVisibility(View.GONE);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Added after inflation, so any children from XML come first in the child list.
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, viewHeight));
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, viewHeight));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int width = right - left;
		int height = bottom - top;
		// Both views sit outside the visible area; scrolling to -viewHeight brings the header
		// fully into view.
		headerView.layout(0, -viewHeight, width, 0);
		footerView.layout(0, height, width, height + viewHeight);
	}

	/** 是否有顶部下拉刷新 */
	public void setTopViewInitialize(boolean init) {
		topViewInitialize = init;
		headerView.setVisibility(init ? View.VISIBLE : View.GONE);
	}

	/** 没拉到加载圈的高度就松手时是否也刷新 */
	public void setIsCloseTopAllowRefersh(boolean allow) {
		closeTopAllowRefresh = allow;
	}

	/** 列表不能滚动时是否显示底部加载圈 */
	public void setHasbottomViewWithoutscroll(boolean has) {
		footerView.setVisibility(has ? View.VISIBLE : View.GONE);
	}

	public void setOnRefreshAdapterDataListener(OnTopRefreshListener listener) {
		topRefreshListener = listener;
	}

	/** 判断列表是否已在顶部 */
	public void setOnListViewTopListener(ConfirmCallback listener) {
		listTopListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (topViewInitialize && refreshMode == -1 && ev.getY() - downY > touchSlop
					&& listTopListener != null && listTopListener.isEnabled()) {
				pulling = true;
			}
			break;
		}
		// Once this returns true, the child gets ACTION_CANCEL and later events go to
		// onTouchEvent.
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!pulling) {
			return super.onTouchEvent(ev);
		}
		// Half the downward distance, so the content moves at half the finger's speed. Upward
		// drags count as 0.
		float dy = Math.max(0, ev.getY() - downY) / 2;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Capped at twice viewHeight. For example, with viewHeight 150 a 400 px pull gives dy
			// 200 and scrolls to -200, while a 700 px pull stops at -300.
			scrollTo(0, (int) -Math.min(dy, viewHeight * 2));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			// With viewHeight 150, a 320 px pull gives dy 160 and refreshes. A 100 px pull gives
			// 50 and refreshes only when closeTopAllowRefresh is set.
			if (dy >= viewHeight || (closeTopAllowRefresh && dy > 0)) {
				refreshMode = 0;
				scrollTo(0, headerOffset);
				// refreshMode stays 0 until finishRefresh, so no new pull can start while the
				// refresh is pending.
				handler.sendEmptyMessageDelayed(0, 500);
			} else {
				scrollTo(0, 0);
			}
			break;
		}
		return true;
	}

	/** 刷新结束，收回加载圈 */
	void finishRefresh() {
		refreshMode = -1;
		scrollTo(0, 0);
	}
}
