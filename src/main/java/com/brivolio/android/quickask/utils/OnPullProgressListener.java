/*
 * Listener with a start event and a float progress event.
 */
package com.brivolio.android.quickask.utils;

public interface OnPullProgressListener {
	void onStart();
	void onProgress(float progress);
}
