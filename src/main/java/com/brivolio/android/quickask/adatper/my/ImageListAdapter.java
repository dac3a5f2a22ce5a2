/*
 * Shows a list of ImgDetail entries, one SmartImageView per row, loaded from each entry's imgUrl.
 * The entry list is kept by reference from the constructor, and getCount follows its current size.
 */
package com.brivolio.android.quickask.adatper.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.loopj.android.image.SmartImageView;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.ImgDetail;

import java.util.List;

@SuppressLint("NewApi")
public class ImageListAdapter extends BaseAdapter {
	private List<ImgDetail> images;
	Context context;

	public ImageListAdapter(Context context, List<ImgDetail> list) {
		this.images = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position as an Integer rather than the entry, so a caller that needs the
		// ImgDetail must index the list it passed in.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new image_item layout is inflated on every call and convertView is not used, so each
		// bind creates a fresh row view.
		View view = View.inflate(context, R.layout.image_item, null);
		SmartImageView imageView = (SmartImageView) view
				.findViewById(R.id.image);
		imageView.setImageUrl(images.get(position).imgUrl);

		return view;
	}

}
