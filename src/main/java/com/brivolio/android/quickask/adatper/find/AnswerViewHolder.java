/*
 * Caches one body row's views so AnswerAdapter looks them up once per inflated layout.
 */
package com.brivolio.android.quickask.adatper.find;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class AnswerViewHolder {
	public TextView titleView;
	public ImageView imageView;
	public ImageView secondImageView;
	public RelativeLayout videoContainer;
}
