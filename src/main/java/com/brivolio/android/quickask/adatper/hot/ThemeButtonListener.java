/*
 * Sends an add request for the bound theme when its is_add is "0", and a cancel request for any
 * other value, including null, through the owning RecommThemeAdapter.
 */
package com.brivolio.android.quickask.adatper.hot;

import android.view.View;

import com.brivolio.android.quickask.bean.RecommTheme;

class ThemeButtonListener implements View.OnClickListener {
	final RecommThemeAdapter owner;
	final RecommTheme theme;

	ThemeButtonListener(RecommThemeAdapter owner, RecommTheme theme) {
		this.owner = owner;
		this.theme = theme;
	}

	public void onClick(View v) {
		if ("0".equals(this.theme.is_add))
			owner.addTheme(this.theme.id);
		else
			owner.removeTheme(this.theme.id);
	}
}
