/*
 * Hosts one ImageDetailFragment, which gets the image location as its url argument, and closes
 * when the photo is tapped.
 */
package com.brivolio.android.quickask.activity.common;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brivolio.android.quickask.R;

/**
 * 看一张大图:网络图片给 "url",本地文件给 "url_local"(路径)。点一下图片关闭。
 */
public class ImageDetailActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_detail);
		String url = getIntent().getStringExtra("url");
		if (url == null) {
			url = "file://" + getIntent().getStringExtra("url_local");
		}
		Bundle args = new Bundle();
		args.putString("url", url);
		ImageDetailFragment fragment = new ImageDetailFragment();
		fragment.setArguments(args);
		// commit only schedules the add, so the fragment's views do not exist yet when onCreate
		// returns.
		getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 碎片的视图到这时才建好
		findViewById(R.id.iv_photo).setOnClickListener(new ImageDetailCloseListener(this));
	}
}
