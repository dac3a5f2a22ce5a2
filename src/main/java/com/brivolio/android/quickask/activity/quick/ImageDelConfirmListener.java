/*
 * Commits the edits made in ChoiceImageDelActivity by making the activity's bitmaps, paths and
 * index BitmapDecoder's shared state. For each base name that ImageDelDeleteListener collected, it
 * deletes the saved JPEG and removes its full path from nameList.
 */
package com.brivolio.android.quickask.activity.quick;

import android.view.View;

import com.brivolio.android.quickask.utils.BitmapDecoder;
import com.brivolio.android.quickask.utils.ImageFileUtils;

class ImageDelConfirmListener implements View.OnClickListener {
    final ChoiceImageDelActivity activity;

    ImageDelConfirmListener(ChoiceImageDelActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        BitmapDecoder.bitmapList = this.activity.bitmaps;
        BitmapDecoder.pathList = this.activity.imagePaths;
        BitmapDecoder.selectedIndex = this.activity.currentIndex;
        for (int i = 0; i < this.activity.selectedPaths.size(); i++) {
            ImageFileUtils.deleteFormatFile(this.activity.selectedPaths.get(i) + ".JPEG");
            // nameList holds full paths, so each entry is rebuilt as formatsDir plus base name
            // plus ".JPEG". A name built any other way would not match and would stay in the list.
            BitmapDecoder.nameList.remove(ImageFileUtils.formatsDir + this.activity.selectedPaths.get(i) + ".JPEG");
        }
        this.activity.finish();
    }
}
