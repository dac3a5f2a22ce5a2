// 替身: xUtils 库的一小部分 (该库没有发布到任何仓库)。只有代码用到的成员。
// 图片由 universal-image-loader 加载 (MyApplication 初始化它)。
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class BitmapUtils {

	/**
	 * The context is ignored, though xUtils builds its image cache from it.
	 */
	public BitmapUtils(Context context) {
	}

	public void display(ImageView container, String uri) {
		ImageLoader.getInstance().displayImage(uri, container);
	}
}
