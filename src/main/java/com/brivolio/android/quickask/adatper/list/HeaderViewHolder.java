/*
 * Caches the single header text view of a list row between binds.
 */
package com.brivolio.android.quickask.adatper.list;

import android.widget.TextView;

class HeaderViewHolder {
    TextView headerText;
}
