/*
 * Shows the device's image folders in a grid, loaded through the shared DataManager, and passes
 * taps on to FolderItemClickListener. The back button in the title bar closes the screen. Page
 * visits are reported to StatService between onResume and onPause under the same label, so the
 * start and end calls pair up.
 */
package com.brivolio.android.quickask.activity.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.GridView;

import com.baidu.mobstat.StatService;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.imagepicker.ImageFolderAdapter;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.ImageFolder;
import com.brivolio.android.quickask.common.DataManager;

import java.util.List;

public class ChoicPicFolderActivity extends BaseActivity {



	List<ImageFolder> imageFolders;
	/**
	 * Static, so the decoded bitmap outlives this activity and can be read without an instance.
	 * Each initViews call replaces it with a fresh decode.
	 */
	public static Bitmap  placeholderBitmap;

	DataManager dataManager;
	GridView gridView;
	ImageFolderAdapter folderAdapter;


	@Override
	protected void initViews() {
		setContentView(R.layout.activity_choice_pic_folder);

		dataManager = DataManager.getInstance();
		// init receives the application context, which lives as long as the singleton rather than
		// as long as this screen.
		dataManager.init(getApplicationContext());
		imageFolders = dataManager.getImageFolders(false);

		placeholderBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.find_collage_prize_success_close_bg);

		gridView = (GridView) findViewById(R.id.grid_view);
		folderAdapter = new ImageFolderAdapter(this, imageFolders);
		gridView.setAdapter(folderAdapter);
		gridView.setOnItemClickListener(new FolderItemClickListener(this));

	}


	@Override
	protected void initData() {
		titleText.setText("相册");
		titleBack.setVisibility(View.VISIBLE);
		titleBack.setOnClickListener(this);
	}



	@Override
	public void onClick(View v) {
		// The base handler runs first; only the title back button is handled here.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.title_back:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onPause() {
		StatService.onPageEnd(this,"选择图片列表页");
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this,"选择图片列表页");
	}
}
