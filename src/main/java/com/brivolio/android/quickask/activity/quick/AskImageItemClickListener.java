package com.brivolio.android.quickask.activity.quick;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivolio.android.quickask.activity.common.ImageDetailActivity;
import com.brivolio.android.quickask.utils.BitmapDecoder;

/**
 * Tapping an empty grid, or the slot after the last image while under three, opens the picker. A tap
 * on an image previews it; a tap past the last image opens nothing.
 */
class AskImageItemClickListener implements AdapterView.OnItemClickListener {
    final QuickAskActivity activity;

    AskImageItemClickListener(QuickAskActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        if ((BitmapDecoder.bitmapList.size() == 0)
                || ((position == BitmapDecoder.bitmapList.size()) && (BitmapDecoder.bitmapList
                .size() < 3))) {
            this.activity.showImagePickerDialog(position);
        } else if (position < BitmapDecoder.nameList.size()) {
            // Assumes nameList is aligned by index with bitmapList.
            String name = BitmapDecoder.nameList.get(position);
            Intent intent = new Intent(this.activity, ImageDetailActivity.class);
            intent.putExtra("url_local", name);
            this.activity.startActivity(intent);
        }
    }
}
