/*
 * Callback that a SlidButton fires with its new state each time a tap flips it.
 */
package com.brivolio.android.quickask.view;

/**
 * SlidButton 开关变化时回调。
 */
public interface OnSwitchChangeListener {

	void onSwitchChanged(boolean isOn);
}
