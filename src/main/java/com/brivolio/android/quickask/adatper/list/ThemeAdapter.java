/*
 * Shows six fixed category labels in a list. The label at selectedPosition gets the selected
 * background and the theme color, and every other label is drawn with the normal background and
 * grey. The row text comes only from the labels array.
 */
package com.brivolio.android.quickask.adatper.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.RecommTheme;

import java.util.List;

@SuppressLint("NewApi")
public class ThemeAdapter extends BaseAdapter {

	private String[] labels = { "全部游戏", "网络游戏", "手机游戏", "网页游戏", "单机游戏", "其他游戏" };

	private Context context;

	/**
	 * Defaults to 0, so the first label is highlighted until setSelectedPosition is called. The
	 * setter does not redraw anything, so callers need notifyDataSetChanged afterwards.
	 */
	private int selectedPosition;

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public ThemeAdapter(Context context, List<RecommTheme> themes) {

		this.context = context;
	}

	@Override
	public int getCount() {
		// The count is fixed at 6 to match labels; if the array shrinks without changing this,
		// labels[position] throws.
		return 6;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer rather than the label text.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ThemeHolder themeHolder = null;
		if (convertView == null) {
			themeHolder = new ThemeHolder();
			convertView = View.inflate(context, R.layout.theme_item, null);
			themeHolder.container = (LinearLayout) convertView
					.findViewById(R.id.container);
			themeHolder.label = (TextView) convertView
					.findViewById(R.id.label_content);
			convertView.setTag(themeHolder);
		} else {
			themeHolder = (ThemeHolder) convertView.getTag();
		}

		// With selectedPosition 2, row 2 gets the selected look and rows 0, 1, 3, 4 and 5 the
		// normal look. Both branches set the background and color, so recycled rows lose any stale
		// highlight.
		if (selectedPosition == position) {
			themeHolder.label.setBackgroundResource(R.drawable.hot_topic_selected_bg);
			themeHolder.label.setTextColor(context.getResources().getColor(
					R.color.theme));
		} else {
			themeHolder.label.setBackgroundResource(R.drawable.hot_topic_normal_bg);
			themeHolder.label.setTextColor(context.getResources().getColor(
					R.color.grey));
		}

		themeHolder.label.setText(labels[position]);

		return convertView;
	}
}
