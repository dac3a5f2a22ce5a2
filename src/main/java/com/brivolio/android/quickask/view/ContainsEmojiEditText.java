/*
 * An EditText that attaches an EmojiWatcher to itself in every constructor. It also has a static
 * check that flags text containing UTF-16 units outside an accepted set.
 */
package com.brivolio.android.quickask.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ContainsEmojiEditText extends EditText {

	private Context context;
	int lastLength;
	String lastText;
	boolean hasEmoji;

	public ContainsEmojiEditText(Context context) {
		super(context);
		this.context = context;
		addWatcher();
	}

	public ContainsEmojiEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		addWatcher();
	}

	public ContainsEmojiEditText(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		addWatcher();
	}


	private void addWatcher() {
		this.addTextChangedListener(new EmojiWatcher(this));
	}

	private static boolean isValidChar(char a) {
		return a == 0x0 || a == 0x9 || a == 0xA || a == 0xD
				|| (a >= 0x20 && a <= 0xD7FF)
				|| (a >= 0xE000 && a <= 0xFFFD)
				|| (a >= 0x10000 && a <= 0x10FFFF);
	}

	/**
	 * Checks each UTF-16 unit separately. Surrogate halves (0xD800–0xDFFF) fall outside every
	 * accepted range, so any character beyond the Basic Multilingual Plane, such as many emoji,
	 * returns true. So do control characters below 0x20 other than 0x0, tab, LF and CR.
	 */
	public static boolean containsEmoji(String string) {
		for (int i = 0, len = string.length(); i < len; i++) {
			if (!isValidChar(string.charAt(i))) {
				return true;
			}
		}
		return false;
	}
}
