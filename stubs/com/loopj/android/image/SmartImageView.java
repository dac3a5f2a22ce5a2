// 替身: loopj 的 SmartImageView (android-smart-image-view, 没有发布到仓库)。
// 按网址加载图片的工作交给 universal-image-loader (MyApplication 初始化它)。
package com.loopj.android.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class SmartImageView extends ImageView {

	public SmartImageView(Context context) {
		super(context);
	}

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setImageUrl(String url) {
		ImageLoader.getInstance().displayImage(url, this);
	}
}
