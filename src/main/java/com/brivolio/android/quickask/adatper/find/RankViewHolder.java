/*
 * Holds the views of one ranking row so RankAdapter looks them up once per inflated layout and
 * reuses them when the row is recycled.
 */
package com.brivolio.android.quickask.adatper.find;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivolio.android.quickask.view.CircularImage.CircleImageView;

public class RankViewHolder {
	public CircleImageView avatarView;
	public TextView rangeView;
	public TextView nicknameView;
	public TextView numView;
	public TextView focusView;
	public TextView rankView;
	public RelativeLayout avatarContainer;
	public Button rankBadge;
}
