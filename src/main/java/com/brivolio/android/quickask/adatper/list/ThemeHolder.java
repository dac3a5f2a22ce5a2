/*
 * Caches a theme row's container layout and label so recycled rows skip lookups.
 */
package com.brivolio.android.quickask.adatper.list;

import android.widget.LinearLayout;
import android.widget.TextView;

class ThemeHolder {
	LinearLayout container;
	TextView label;

}
