/*
 * Item listener that opens the image viewer for a tapped question image. It reads the ImgDetail at
 * the tapped position from the list it was given and passes its imgUrl as the url extra.
 */
package com.brivolio.android.quickask.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivolio.android.quickask.activity.common.ImageDetailActivity;
import com.brivolio.android.quickask.bean.ImgDetail;

import java.util.List;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
	final MyQuestionDetailActivity activity;
	final List imageList;

	ImageItemClickListener(MyQuestionDetailActivity activity, List imageList) {
		this.activity = activity;
		this.imageList = imageList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is used as given, with no offset, and every element must be an ImgDetail or
		// the cast throws.
		final String imgUrl = ((ImgDetail) imageList.get(position)).imgUrl;
		Intent intent = new Intent(activity, ImageDetailActivity.class);
		intent.putExtra("url", imgUrl);
		activity.startActivity(intent);
	}
}
