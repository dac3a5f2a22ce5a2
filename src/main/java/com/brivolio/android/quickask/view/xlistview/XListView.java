/*
 * Adds a header whose inner height follows the finger and a clickable footer to a ListView, and
 * turns pulls into refresh and load-more requests. onTouchEvent tracks raw Y between events. At
 * the top it resizes the header, at the bottom it adds up the upward pull, and on release it
 * decides whether to call the listener. The refreshing and loadingMore flags block repeat requests
 * until stopRefresh or stopLoadMore clears them.
 */
package com.brivolio.android.quickask.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的 ListView。
 * 顶部拉出的高度超过 60dp 松手即刷新（onRefresh），到底后再上拉超过 50dp 松手或点底部一栏即加载更多（onLoadMore）；
 * 调用方用 stopRefresh / stopLoadMore 收起。
 */
public class XListView extends ListView {

	private final float density = getResources().getDisplayMetrics().density;
	private float lastY = -1;
	/**
	 * Upward pull in pixels since the last down, compared with 50 dp on release.
	 */
	private float pullUp;
	private PagedRefreshListener listener;
	private LinearLayout headerContent;
	private TextView headerHint, headerTime, footerText;
	private boolean footerAdded, pullLoadEnable, refreshing, loadingMore;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// 头部：外层包一层，里层的高度随手指变化
		LinearLayout header = new LinearLayout(context);
		headerContent = new LinearLayout(context);
		headerContent.setOrientation(LinearLayout.VERTICAL);
		headerContent.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		headerHint = new TextView(context);
		headerHint.setText("下拉刷新");
		headerTime = new TextView(context);
		headerContent.addView(headerHint);
		headerContent.addView(headerTime);
		// The inner box starts at height 0, so the header takes no space until pulled.
		header.addView(headerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(header);

		footerText = new TextView(context);
		footerText.setText("查看更多");
		footerText.setGravity(Gravity.CENTER);
		int pad = dp(12);
		footerText.setPadding(pad, pad, pad, pad);
		// Stays hidden until setPullLoadEnable(true).
		footerText.setVisibility(View.GONE);
		footerText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	/**
	 * Truncates: 60 dp at density 1.5 is 90 px.
	 */
	private int dp(int value) {
		return (int) (value * density);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 底部一栏只加一次，并且在所有别的 footer 之后
		if (!footerAdded) {
			footerAdded = true;
			LinearLayout footer = new LinearLayout(getContext());
			footer.addView(footerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			addFooterView(footer);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(PagedRefreshListener listener) {
		this.listener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerText.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			headerHint.setText("下拉刷新");
			setHeaderHeight(0);
		}
	}

	public void stopLoadMore() {
		if (loadingMore) {
			loadingMore = false;
			footerText.setText("查看更多");
		}
	}

	private int getHeaderHeight() {
		return headerContent.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContent.getLayoutParams();
		// Never negative, so moving back up past zero just closes the header.
		lp.height = Math.max(0, height);
		headerContent.setLayoutParams(lp);
	}

	private void startLoadMore() {
		// Ignores the call while disabled or already loading, so a tap during a load sends
		// nothing.
		if (!pullLoadEnable || loadingMore) {
			return;
		}
		loadingMore = true;
		footerText.setText("正在加载...");
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			pullUp = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			float dy = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Also runs when the header is already open and the finger moves up, so the header can
			// shrink. The event is consumed and the list is held on its first row.
			if (!refreshing && getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || dy > 0)) {
				// 阻尼：手指移动的一半多一点
				setHeaderHeight(getHeaderHeight() + (int) (dy / 1.8f));
				headerHint.setText(getHeaderHeight() > dp(60) ? "松开刷新数据" : "下拉刷新");
				setSelection(0);
				return true;
			}
			// dy is negative when moving up, so pullUp grows by the distance moved up: two moves
			// of -30 px make 60 px.
			if (pullLoadEnable && !loadingMore && getLastVisiblePosition() == getCount() - 1 && dy < 0) {
				pullUp -= dy;
				footerText.setText(pullUp > dp(50) ? "松开载入更多" : "查看更多");
			}
			break;
		// Up, cancel and every other action end the gesture and reset lastY.
		default:
			lastY = -1;
			if (!refreshing && getHeaderHeight() > 0) {
				// Past 60 dp the header settles at 60 dp while refreshing. Shorter pulls close it.
				if (getHeaderHeight() > dp(60)) {
					refreshing = true;
					headerHint.setText("正在刷新...");
					setHeaderHeight(dp(60));
					if (listener != null) {
						listener.onRefresh();
					}
				} else {
					setHeaderHeight(0);
				}
			}
			// pullUp is cleared only here or on down, so a pull that stayed under 50 dp is kept
			// until the next down.
			if (pullUp > dp(50)) {
				pullUp = 0;
				startLoadMore();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
