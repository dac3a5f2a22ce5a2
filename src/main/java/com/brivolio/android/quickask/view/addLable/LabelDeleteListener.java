/*
 * Callback that receives a label's text after DeleteLableView removes it.
 */
package com.brivolio.android.quickask.view.addLable;

/**
 * DeleteLableView 删掉一个标签后回调，带上它的文字。
 */
public interface LabelDeleteListener {

	void onDelete(String text);
}
