/*
 * Caches a medal row's image, title and status views so recycled rows skip lookups.
 */
package com.brivolio.android.quickask.adatper.list;

import android.widget.ImageView;
import android.widget.TextView;

class MedalHolder {
	ImageView picture;
	TextView title;
	TextView status;
}
