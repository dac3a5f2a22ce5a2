/*
 * Caches one ThemeListAdapter row's layout, icon, title and button, along with a reference to that
 * adapter.
 */
package com.brivolio.android.quickask.adatper.hot;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class RecommRowHolder {
	final ThemeListAdapter owner;
	LinearLayout layout;
	ImageView icon;
	TextView title;
	Button button;

	RecommRowHolder(ThemeListAdapter owner) {
		this.owner = owner;
	}
}
