/*
 * Measures the full height a ListView would need to show every row at once.
 */
package com.brivolio.android.quickask.utils;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView工具
 */
public class ListViewUtils {

	/**
	 * 全部行（含头尾）按当前宽度量出的高度之和，加上分隔线
	 */
	public static int getListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return 0;
		}
		int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
				listView.getWidth() > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED);
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			height += item.getMeasuredHeight();
		}
		// Dividers are counted only between rows; for example, 3 rows of 40 with divider 2 give
		// 120 + 4 = 124.
		return height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
	}
}
