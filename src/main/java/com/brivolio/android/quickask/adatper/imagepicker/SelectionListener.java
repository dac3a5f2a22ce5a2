/*
 * Receives the new selected count after each toggle made by ImageItemClickListener.
 */
package com.brivolio.android.quickask.adatper.imagepicker;

public interface SelectionListener {
    void onCountChanged(int count);
}
