/*
 * Toggles isSelected on the tapped entry of the activity's imageItems and redraws the grid.
 * position indexes imageItems directly, so the adapter must list the items in that same order.
 */
package com.brivolio.android.quickask.activity.common;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final ChoiceImageGridActivity activity;

    GridItemClickListener(ChoiceImageGridActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.activity.imageItems.get(position).isSelected) {
            this.activity.imageItems.get(position).isSelected = false;
        } else {
            this.activity.imageItems.get(position).isSelected = true;
        }
        this.activity.imageAdapter.notifyDataSetChanged();
    }
}
