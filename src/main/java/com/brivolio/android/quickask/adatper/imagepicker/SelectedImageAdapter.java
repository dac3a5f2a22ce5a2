/*
 * Shows the bitmaps held in BitmapDecoder's static bitmapList, as an editable strip in mode 1 or a
 * read-only one in mode 2; any other mode, the default 0 included, shows no cells. In mode 1 a
 * trailing cell shows the add-picture icon, and each image shows a remove indicator wired to
 * DeleteImageClickListener, which edits the shared lists and refreshes the host's adapter. setMode
 * must be called first, or getCount returns 0.
 */
package com.brivolio.android.quickask.adatper.imagepicker;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.loopj.android.image.SmartImageView;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.utils.BitmapDecoder;

@SuppressLint("NewApi")
public class SelectedImageAdapter extends BaseAdapter {

	BaseActivity activity;

	private int mode;

	public SelectedImageAdapter(BaseActivity activity) {
		this.activity = activity;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	@Override
	public int getCount() {
		// Example: with two bitmaps, mode 1 yields three cells, the last being the add icon.
		if (this.getMode() == 1) {
			return BitmapDecoder.bitmapList.size() + 1;
		} else if (this.getMode() == 2) {
			return BitmapDecoder.bitmapList.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
	    SelectedImageViewHolder holder;
		if (convertView == null) {
		    holder = new SelectedImageViewHolder(this);
			convertView = View.inflate(activity.getApplicationContext(),
					R.layout.item_published_grida, null);
			holder.image = (SmartImageView) convertView
					.findViewById(R.id.item_grida_image);
			holder.indicator = (ImageView) convertView.findViewById(R.id.remove_image);
			holder.image.setDrawingCacheEnabled(false);
			convertView.setTag(holder);
		}else{
			holder = (SelectedImageViewHolder) convertView.getTag();
		}
		holder.image.setVisibility(View.VISIBLE);
		// The position just past the last bitmap is the add cell, reachable only in mode 1; once
		// three images are held, that cell is hidden, so the strip stops at three.
		if(position == BitmapDecoder.bitmapList.size()){
			holder.image.setImageBitmap(BitmapFactory.decodeResource(
	                   activity.getApplicationContext().getResources(),
                       R.drawable.icon_addpic_unfocused));
			holder.image.setImageBitmap(BitmapFactory.decodeResource(activity
					.getApplicationContext().getResources(),
					R.drawable.icon_addpic_unfocused));
			if(position == 3)
				holder.image.setVisibility(View.GONE);
			holder.indicator.setVisibility(View.GONE);
		}else{
			// In mode 2 the indicator is INVISIBLE rather than GONE, so it still takes up layout
			// space.
			holder.image.setImageBitmap(BitmapDecoder.bitmapList.get(position));
			if(getMode() == 1)
				holder.indicator.setVisibility(View.VISIBLE);
			else
				holder.indicator.setVisibility(View.INVISIBLE);
		}
		// Rebound on every call with the current position, so a recycled cell removes the right
		// entry.
		holder.indicator.setOnClickListener(new DeleteImageClickListener(this, position));
		return convertView;
	}

}
