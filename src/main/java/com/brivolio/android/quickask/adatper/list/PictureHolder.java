/*
 * Caches the single ImageView of a picture row for reuse.
 */
package com.brivolio.android.quickask.adatper.list;

import android.widget.ImageView;

class PictureHolder {
	ImageView picture;

}
