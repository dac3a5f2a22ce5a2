/*
 * Handles the grid screen's done or cancel button. In "chat" mode the button's own label decides:
 * the label GridCountListener sets for a non-empty selection returns the first selected path as
 * "imgPath" with RESULT_IMAGE_SELECTED, and any other label resets all shared BitmapDecoder state
 * and the formats directory. Outside chat, the selected paths are appended to
 * BitmapDecoder.pathList up to three in total before the screen closes.
 */
package com.brivolio.android.quickask.activity.common;

import android.content.Intent;
import android.view.View;

import com.brivolio.android.quickask.AppPaths;
import com.brivolio.android.quickask.utils.BitmapDecoder;
import com.brivolio.android.quickask.utils.ImageFileUtils;

import java.util.ArrayList;
import java.util.List;

class GridDoneListener implements View.OnClickListener {
    final ChoiceImageGridActivity activity;

    GridDoneListener(ChoiceImageGridActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if ("chat".equals(this.activity.from)) {
            if ("完成".equals(this.activity.cancelButton.getText().toString())) {
                Intent intent = new Intent();
                List paths = new ArrayList();
                for (Object path : this.activity.imageAdapter.selectedPaths.values()) {
                    paths.add(path);
                }
                // Only one path is sent back, and which one it is follows the iteration order of
                // selectedPaths' values.
                intent.putExtra("imgPath", (String) paths.get(0));
                this.activity.setResult(AppPaths.RESULT_IMAGE_SELECTED, intent);
                this.activity.finish();
            } else {
                // Cancelling resets every shared list and the selectedIndex cursor together, so a
                // later BitmapLoaderTask run starts from an empty pathList.
                BitmapDecoder.pathList.clear();
                BitmapDecoder.bitmapList.clear();
                BitmapDecoder.selectedIndex = 0;
                BitmapDecoder.nameList.clear();
                ImageFileUtils.clearFormatsDir();
                this.activity.finish();
            }
        } else {
            List paths = new ArrayList();
            for (Object path : this.activity.imageAdapter.selectedPaths.values())
                paths.add(path);
            for (int i = 0; i < paths.size(); i++) {
                // The cap is checked once per path. With two paths already stored and three
                // picked, the first picked is added (size 2 to 3) and the other two are dropped.
                if (BitmapDecoder.pathList.size() < 3)
                    ((List) BitmapDecoder.pathList).add(paths.get(i));
            }
            // A caller that asked for a result (the answer editor) gets the last path picked.
            if (paths.size() > 0)
                this.activity.setResult(AppPaths.RESULT_IMAGE_SELECTED, new Intent().putExtra("imgPath", (String) paths.get(paths.size() - 1)));
            this.activity.finish();
        }
    }
}
