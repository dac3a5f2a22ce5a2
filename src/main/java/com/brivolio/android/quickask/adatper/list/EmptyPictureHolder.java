/*
 * Declares a package-private holder with no fields and only an empty constructor.
 */
package com.brivolio.android.quickask.adatper.list;

class EmptyPictureHolder {

	EmptyPictureHolder() {

	}
}
