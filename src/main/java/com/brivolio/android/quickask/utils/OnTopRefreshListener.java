/*
 * Single callback that PullDownHandler fires when refresh mode is 0.
 */
package com.brivolio.android.quickask.utils;

public interface OnTopRefreshListener {
	void onTopRefresh();
}
