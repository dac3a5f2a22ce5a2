/*
 * Receives the letter picked on the letter side bar, as a string.
 */
package com.brivolio.android.quickask.view.lettersidebar;

/**
 * 字母侧栏点中一个字母时回调。
 */
public interface OnLetterSelectedListener {

	void onLetterSelected(String letter);
}
