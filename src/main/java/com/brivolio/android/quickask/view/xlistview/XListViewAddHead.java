/*
 * Adds a second header, below XListView's pull header, that shows a game's background image, icon,
 * name and question count. setGameInfo fills it and loads both images by address through the
 * ImageLoader singleton.
 */
package com.brivolio.android.quickask.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 带游戏信息头部（背景图、图标、名称、问题数）的 XListView。
 */
public class XListViewAddHead extends XListView {

	private ImageView backgroundView, iconView;
	private TextView nameView, countView;

	public XListViewAddHead(Context context) {
		super(context);
		addGameHeader(context);
	}

	public XListViewAddHead(Context context, AttributeSet attrs) {
		super(context, attrs);
		addGameHeader(context);
	}

	private void addGameHeader(Context context) {
		float density = getResources().getDisplayMetrics().density;
		// A FrameLayout stacks its children, so the icon and texts are drawn over the 180 dp
		// background.
		FrameLayout header = new FrameLayout(context);
		backgroundView = new ImageView(context);
		backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		header.addView(backgroundView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				(int) (180 * density)));

		LinearLayout info = new LinearLayout(context);
		info.setOrientation(LinearLayout.VERTICAL);
		int pad = (int) (12 * density);
		info.setPadding(pad, pad, pad, pad);
		iconView = new ImageView(context);
		info.addView(iconView, new LinearLayout.LayoutParams((int) (60 * density), (int) (60 * density)));
		nameView = new TextView(context);
		countView = new TextView(context);
		info.addView(nameView);
		info.addView(countView);
		header.addView(info);
		addHeaderView(header);
	}

	public void setGameInfo(String name, String questionCount, String images, String backgroundImg) {
		nameView.setText(name);
		// The count gets the 个问题 suffix: "12" shows as "12个问题".
		countView.setText(questionCount + "个问题");
		// The images argument is used as the icon's address.
		ImageLoader.getInstance().displayImage(images, iconView);
		ImageLoader.getInstance().displayImage(backgroundImg, backgroundView);
	}
}
