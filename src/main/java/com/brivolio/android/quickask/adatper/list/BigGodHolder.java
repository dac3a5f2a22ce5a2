/*
 * Caches the child views of one BigGod row; BigGodAdapter fills it once per inflated row and
 * reuses it when that row view is recycled.
 */
package com.brivolio.android.quickask.adatper.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivolio.android.quickask.view.CircularImage.CircleImageView;

class BigGodHolder {
	CircleImageView avatar;
	CircleImageView vipAvatar;
	TextView nickName;
	TextView description;
	ImageView levelIcon;
	ImageView stateIcon;
	View chatLayer;
	TextView chatLabel;

	View itemDivider;
	View topDivider;
}
