/*
 * Wraps a BaseAdapter and passes data, ids, view types and observers through to it. It scales each
 * row's view from fromScale to full size over 300 ms the first time its position appears.
 * lastAnimated keeps the highest position animated, so scrolling back or rebinding never replays a
 * row. setListView must be called before the first getView, because the delay reads the list's
 * first visible position.
 */
package com.brivolio.android.quickask.view.animation;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * 包一层 Adapter：每行第一次出现时从 fromScale 倍缩放到原大。
 * 列表还在顶部时（首屏），各行依次错开 80ms 出现，至多 400ms。
 */
public class AnimationAdapterWrapper extends BaseAdapter {

	private final BaseAdapter adapter;
	private final float fromScale;
	private ListView listView;
	private int lastAnimated = -1;

	public AnimationAdapterWrapper(BaseAdapter adapter, float fromScale) {
		this.adapter = adapter;
		this.fromScale = fromScale;
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		return adapter.getItemViewType(position);
	}

	// 被包的 Adapter 调 notifyDataSetChanged 时列表也要刷新
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = adapter.getView(position, convertView, parent);
		// lastAnimated is never reset, so rows redrawn after a data change are not animated again.
		if (position > lastAnimated) {
			lastAnimated = position;
			// Example: at the top of the list, position 3 waits 240 ms and position 9 waits the
			// 400 ms cap. Once the list is scrolled, new rows start at once.
			long delay = listView.getFirstVisiblePosition() == 0 ? Math.min(position, 5) * 80 : 0;
			view.setScaleX(fromScale);
			view.setScaleY(fromScale);
			view.animate().scaleX(1f).scaleY(1f).setStartDelay(delay).setDuration(300).start();
		}
		return view;
	}
}
