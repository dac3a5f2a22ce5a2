/*
 * Optional hooks for image load success or failure. Both do nothing unless overridden.
 */
package com.brivolio.android.quickask.view.imageview;

/**
 * 图片加载结果的回调；子类只覆写关心的那一个。
 */
public abstract class ImageLoadCallback {

	public void onComplete() {
	}

	public void onLoadFailed() {
	}
}
