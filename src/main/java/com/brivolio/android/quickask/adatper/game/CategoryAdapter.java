/*
 * Lists six fixed category labels and highlights the one at the selected index with a larger size
 * and the category_selected color. Items carry no data: getItem and getItemId both return the
 * position, so callers map positions to labels themselves.
 */
package com.brivolio.android.quickask.adatper.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivolio.android.quickask.R;

public class CategoryAdapter extends BaseAdapter {
	CategoryViewHolder holder = null;
	private Context context;
	private String[] labels = { "全部", "其他", "页游", "网游", "手游", "单机" };
	/**
	 * Starts at 0, so the first label is highlighted until setSelected is called.
	 */
	private int selected;

	public CategoryAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Only stores the index; the highlight moves only after the list is redrawn, for example
	 * through notifyDataSetChanged.
	 */
	public void setSelected(int selected) {
		this.selected = selected;
	}

	@Override
	public int getCount() {
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		CategoryViewHolder holder;

		if (view == null) {
			holder = new CategoryViewHolder(this);
			view = LayoutInflater.from(this.context).inflate(
					R.layout.game_category_item, viewGroup, false);
			view.setTag(holder);
			holder.label = (TextView) view.findViewById(R.id.game_category_item_tlt);
		} else {
			holder = (CategoryViewHolder) view.getTag();
		}

		holder.label.setText(labels[position] + "");
		// The selected label gets 18 sp in category_selected and every other label 15 sp in
		// gray_3; both branches set color and size, so a recycled row keeps no earlier styling.
		if (selected == position) {
			holder.label.setTextColor(this.context.getResources().getColor(
					R.color.category_selected));
			holder.label.setTextSize(18);
		} else {
			holder.label.setTextColor(this.context.getResources().getColor(
					R.color.gray_3));
			holder.label.setTextSize(15);
		}

		return view;
	}
}
