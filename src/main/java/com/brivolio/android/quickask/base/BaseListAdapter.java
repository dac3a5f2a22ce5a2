/*
 * Shared adapter base that keeps the context under two field names and the raw list, and answers
 * count, item and id from that list. getView is left to subclasses.
 */
package com.brivolio.android.quickask.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器的基类:持有 context 和数据列表,行数、行数据、行 id 都取自这个列表。
 */
public abstract class BaseListAdapter extends BaseAdapter {

	public Context context;
	public Context mContext;
	protected List list;

	public BaseListAdapter(Context context, List list) {
		this.context = context;
		this.mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so an item's id changes when rows are inserted or
		// removed before it.
		return position;
	}
}
