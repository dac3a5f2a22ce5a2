/*
 * Receives four int scroll values: l, t and the earlier oldl, oldt.
 */
package com.brivolio.android.quickask.utils;

public interface OnScrollChangedListener {
	void onScrolled(int l, int t, int oldl, int oldt);
}
