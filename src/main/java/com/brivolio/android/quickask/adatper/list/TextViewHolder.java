/*
 * Caches the single text view of a StringListAdapter row.
 */
package com.brivolio.android.quickask.adatper.list;

import android.widget.TextView;

class TextViewHolder {
    TextView textView;
}
