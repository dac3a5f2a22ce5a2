/*
 * A dialog holding a single-line comment EditText at the bottom of the screen, at full width, with
 * the soft keyboard forced visible. A pending draft is restored with the cursor after it. The send
 * key is only configured here. Callers attach setOnEditorActionListener to act on it and read
 * inputEditText for the text.
 */
package com.brivolio.android.quickask.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brivolio.android.quickask.R;

/**
 * 底部的评论输入框：带上次没发出的草稿，键盘的“发送”交给调用方。
 */
public class InputDialog extends Dialog {

	public EditText inputEditText;

	public InputDialog(Context context, int theme, String draftText) {
		super(context, theme);
		inputEditText = new EditText(context);
		inputEditText.setId(R.id.inputEditText);
		inputEditText.setHint("评论");
		inputEditText.setSingleLine(true);
		inputEditText.setImeOptions(EditorInfo.IME_ACTION_SEND);
		if (draftText != null) {
			inputEditText.setText(draftText);
			// The cursor goes to the end so typing continues the draft.
			inputEditText.setSelection(draftText.length());
		}
		setContentView(inputEditText);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

	public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
		inputEditText.setOnEditorActionListener(listener);
	}
}
