/*
 * Ties the image view's load callback to ImageDetailFragment, hiding that fragment's progressBar
 * whether the load finishes or fails, so the spinner never outlives the request.
 */
package com.brivolio.android.quickask.activity.common;

import android.view.View;

/**
 * 大图加载完或失败时收起进度条。
 */
class ImageLoadCallback extends com.brivolio.android.quickask.view.imageview.ImageLoadCallback {

	final ImageDetailFragment fragment;

	ImageLoadCallback(ImageDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete() {
		fragment.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadFailed() {
		fragment.progressBar.setVisibility(View.GONE);
	}
}
