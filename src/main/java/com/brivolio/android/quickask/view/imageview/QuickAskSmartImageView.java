/*
 * An ImageView that loads a URL through the shared ImageLoader singleton and passes success or
 * failure to an optional ImageLoadCallback. The two-argument overload calls the three-argument one
 * with no callback. The tag argument plays no part in the loading call, so all groups share one
 * cache.
 */
package com.brivolio.android.quickask.view.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 按网址加载图片的 ImageView（交给 universal-image-loader 下载和缓存）。
 * tag 是调用处给的缓存分组名（"ask"、"common"、"photoview"）；这里所有分组共用 UIL 的一个缓存。
 */
public class QuickAskSmartImageView extends ImageView {

	public QuickAskSmartImageView(Context context) {
		super(context);
	}

	public QuickAskSmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadImage(String url, String tag) {
		loadImage(url, tag, null);
	}

	public void loadImage(String url, String tag, final ImageLoadCallback callback) {
		ImageLoader.getInstance().displayImage(url, this, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
				// callback is final so the anonymous listener can capture it. A null callback
				// drops the result.
				if (callback != null) {
					callback.onComplete();
				}
			}

			@Override
			public void onLoadingFailed(String uri, View view, FailReason reason) {
				if (callback != null) {
					callback.onLoadFailed();
				}
			}
		});
	}
}
