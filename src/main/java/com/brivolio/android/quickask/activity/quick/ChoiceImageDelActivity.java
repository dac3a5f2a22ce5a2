/*
 * Shows the chosen images full screen with paging and lets the user remove some of them. initData
 * copies BitmapDecoder's bitmaps, paths and selectedIndex into local lists. It builds one
 * ImageView per bitmap and hands those views to ImagePagerAdapter. The page-change, close, delete
 * and confirm listeners each receive this activity and share its lists and position. Deleting
 * works only on the copies.
 */
package com.brivolio.android.quickask.activity.quick;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.utils.BitmapDecoder;

import java.util.ArrayList;

/**
 * 已选图片的预览和删除: 左右翻页, 删掉当前这张; 确定才写回 BitmapDecoder, 关闭则不改。
 * extras: position (先显示第几张)
 */
public class ChoiceImageDelActivity extends BaseActivity {

	// BitmapDecoder 里已选图片的副本
	ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	ArrayList<String> imagePaths = new ArrayList<String>();
	int currentIndex;
	// 删掉的图片的文件名 (不带扩展名), 确定时删掉它们的压缩图
	ArrayList<String> selectedPaths = new ArrayList<String>();
	ArrayList<View> pageViews = new ArrayList<View>();
	// 当前显示的一页
	int position;
	ViewPager viewPager;
	ImagePagerAdapter pagerAdapter;

	@Override
	protected void initData() {
		setContentView(R.layout.activity_choice_image_del);
		bitmaps.addAll(BitmapDecoder.bitmapList);
		imagePaths.addAll(BitmapDecoder.pathList);
		currentIndex = BitmapDecoder.selectedIndex;
		// pageViews gets one view per bitmap in the same order, so a pager position indexes
		// bitmaps and pageViews alike.
		for (Bitmap bitmap : bitmaps) {
			ImageView image = new ImageView(this);
			image.setImageBitmap(bitmap);
			pageViews.add(image);
		}
		viewPager = (ViewPager) findViewById(R.id.image_del_pager);
		pagerAdapter = new ImagePagerAdapter(this, pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new ImageDelPageListener(this));
		// position defaults to 0 when the extra is missing, and the same field then holds the page
		// on show.
		position = getIntent().getIntExtra("position", 0);
		viewPager.setCurrentItem(position);
		findViewById(R.id.image_del_close).setOnClickListener(new ImageDelCloseListener(this));
		findViewById(R.id.image_del_delete).setOnClickListener(new ImageDelDeleteListener(this));
		findViewById(R.id.image_del_confirm).setOnClickListener(new ImageDelConfirmListener(this));
	}
}
