/*
 * Rejects emoji typed into a ContainsEmojiEditText. Before each change it saves the text and
 * cursor. When an inserted run of at least two chars is flagged by containsEmoji, it shows a toast
 * and restores the saved text. It shares hasEmoji, lastText and lastLength with the edit text, and
 * hasEmoji marks the change made by that restore so it is skipped.
 */
package com.brivolio.android.quickask.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * 挡掉输入的表情：新输入里含 containsEmoji 认出的字符时，退回到输入前的文字。
 */
class EmojiWatcher implements TextWatcher {

	final ContainsEmojiEditText editText;

	EmojiWatcher(ContainsEmojiEditText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// While hasEmoji is set, the snapshot is left alone, so the restore's own change cannot
		// overwrite it.
		if (!editText.hasEmoji) {
			editText.lastLength = editText.getSelectionEnd();
			editText.lastText = s.toString();
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (editText.hasEmoji) {
			// 这次变化是下面退回文字引起的
			editText.hasEmoji = false;
			return;
		}
		if (count >= 2 && ContainsEmojiEditText.containsEmoji(s.subSequence(start, start + count).toString())) {
			editText.hasEmoji = true;
			Toast.makeText(editText.getContext(), "不支持输入表情", Toast.LENGTH_SHORT).show();
			editText.setText(editText.lastText);
			// The cursor is clamped so it never exceeds the restored text length.
			editText.setSelection(Math.min(editText.lastLength, editText.getText().length()));
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
