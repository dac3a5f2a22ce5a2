/*
 * Binds each activity row with its image loaded through the shared ImageLoader and its title and
 * creation time as text, reusing recycled rows.
 */
package com.brivolio.android.quickask.adatper.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseListAdapter;
import com.brivolio.android.quickask.bean.find.NewFindList;
import com.brivolio.android.quickask.utils.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 活动列表: 活动的图、标题、发布时间。
 */
public class NewFindAdapter extends BaseListAdapter {

	public NewFindAdapter(Context context, List<NewFindList.NewFind> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_new_find, parent, false);
		}
		NewFindList.NewFind item = (NewFindList.NewFind) list.get(position);
		// The load is tied to this row's ImageView, so a recycled row gets this item's image; a
		// new display-options object is built on every bind.
		ImageLoader.getInstance().displayImage(item.img, (ImageView) view.findViewById(R.id.new_find_img),
				DisplayOptions.createDisplayOptions());
		((TextView) view.findViewById(R.id.new_find_title)).setText(item.title);
		((TextView) view.findViewById(R.id.new_find_time)).setText(item.create_time);
		return view;
	}
}
