/*
 * Holds the label view of one category row, stored as the row's tag by CategoryAdapter so recycled
 * rows skip findViewById.
 */
package com.brivolio.android.quickask.adatper.game;

import android.widget.TextView;

class CategoryViewHolder {
    public TextView label;
    final CategoryAdapter owner;

    CategoryViewHolder(CategoryAdapter owner) {
        this.owner = owner;
    }
}
