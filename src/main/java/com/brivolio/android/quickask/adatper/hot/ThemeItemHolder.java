/*
 * Caches the name, description, action and layout views of one RecommThemeAdapter row, stored as
 * that row's tag.
 */
package com.brivolio.android.quickask.adatper.hot;

import android.widget.RelativeLayout;
import android.widget.TextView;

class ThemeItemHolder {
	public RelativeLayout layout;
	public TextView name;
	public TextView desc;
	public TextView action;
}
