/*
 * Holds the views of one attention row, so that AttentionAdapter can rebind a recycled row without
 * looking them up again.
 */
package com.brivolio.android.quickask.adatper.my;

import android.view.View;
import android.widget.TextView;

import com.brivolio.android.quickask.view.CircularImage.CircleImageView;

class AttentionHolder {

	public CircleImageView avatar = null;
	public TextView nameView = null;
	public TextView stateView = null;
	public View headerDivider;
	public View bottomDivider;
}
