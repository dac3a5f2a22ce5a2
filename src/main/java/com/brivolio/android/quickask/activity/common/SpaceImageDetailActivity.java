/*
 * Full-screen image viewer. The caller passes the image URI in "images" plus width, height,
 * locationX and locationY. These go to SmoothImageView.setOriginalInfo before transformIn, and
 * Universal Image Loader then loads the image into the view.
 */
package com.brivolio.android.quickask.activity.common;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.view.bigimagview.SmoothImageView;

/**
 * Zoom to see picture<br>
 * 
 * 
 */
public class SpaceImageDetailActivity extends Activity{
	/**
	 * Source bounds read from the Intent extras; each one defaults to 0 when absent, and they are
	 * handed to setOriginalInfo in onCreate.
	 */
	private int locationX;
	private int locationY;
	private int width;
	private int height;

	private String images;
	private int position;
	SmoothImageView imageView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_spaceimage);
		imageView = (SmoothImageView) findViewById(R.id.iv);
		images = getIntent().getStringExtra("images");
		position = getIntent().getIntExtra("position", 0);

		locationX = getIntent().getIntExtra("locationX", 0);
		locationY = getIntent().getIntExtra("locationY", 0);

		width = getIntent().getIntExtra("width", 0);
		height = getIntent().getIntExtra("height", 0);
		imageView.setOriginalInfo(width, height, locationX, locationY);
		imageView.transformIn();

		imageView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		ImageLoader.getInstance().displayImage(images,imageView);

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (isFinishing()) {
			// When the activity is finishing, overridePendingTransition(0, 0) replaces the system
			// exit animation with none.
			overridePendingTransition(0, 0);
		}
	}

}
