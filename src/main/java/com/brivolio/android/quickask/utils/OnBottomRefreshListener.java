/*
 * Single callback that PullDownHandler fires when refresh mode is 1.
 */
package com.brivolio.android.quickask.utils;

public interface OnBottomRefreshListener {
	void onBottomRefresh();
}
