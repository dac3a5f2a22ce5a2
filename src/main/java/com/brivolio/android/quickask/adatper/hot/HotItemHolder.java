/*
 * View holder for a HotThemeAdapter row, keeping its container, name text, hot button and badge
 * image together with the adapter.
 */
package com.brivolio.android.quickask.adatper.hot;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class HotItemHolder {
    final HotThemeAdapter adapter;
    HotItemHolder(HotThemeAdapter adapter) {
        this.adapter = adapter;
    }
    LinearLayout container;
    TextView nameView;
    Button hotButton;
    ImageView badge;
    
}
