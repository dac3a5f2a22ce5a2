/*
 * View holder ThemeAdapter stores in each row's tag, keeping the container, icon, name text, and
 * hot and recommend buttons, together with the adapter.
 */
package com.brivolio.android.quickask.adatper.select;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class RecommItemHolder {
    final ThemeAdapter adapter;
    RecommItemHolder(ThemeAdapter adapter) {
        this.adapter = adapter;
    }
    LinearLayout container;
    ImageView icon;
    TextView nameView;
    Button hotButton;
    Button recommendButton;
    
}
