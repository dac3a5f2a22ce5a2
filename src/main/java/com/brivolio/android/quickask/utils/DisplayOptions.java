/*
 * Supplies one shared image-loader configuration. The default person photo stands in while an
 * image loads and for an empty URI, results are cached in memory and on disk, and bitmaps are
 * drawn with corners rounded at a 20-pixel radius.
 */
package com.brivolio.android.quickask.utils;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.brivolio.android.quickask.R;

/**
 * 
 * 图片加载显示所需的一些参数。
 *
 */
public class DisplayOptions {

	/**
	 * 创建展示图片加载的一些属性
	 */
	public static DisplayImageOptions createDisplayOptions() {
		return new Builder()
				.showStubImage(R.drawable.default_person_photo)
				.showImageForEmptyUri(R.drawable.default_person_photo)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(20))
				.build();
	}
}
