/*
 * Holds the views of one QuestionHistoryAdapter row; the adapter stores it as the row's tag and
 * reuses it when the row view is recycled.
 */
package com.brivolio.android.quickask.adatper.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivolio.android.quickask.view.CircularImage.CircleImageView;

class QuestionHistoryHolder {

	CircleImageView avatar;

	TextView nameView;

	TextView descView;

	ImageView levelIcon;

	ImageView badgeView;

	View divider;

	View altDivider;

	View footerDivider;

	Button answerButton;
}
