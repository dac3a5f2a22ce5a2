/*
 * Declares a package-private holder type with no fields or methods.
 */
package com.brivolio.android.quickask.adatper.list;

class EmptyMedalHolder {
}
