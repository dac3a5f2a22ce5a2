/*
 * Decodes, on a worker thread, each BitmapDecoder.pathList entry from selectedIndex onward. Each
 * bitmap is appended to bitmapList and a copy is saved in the formats directory under the file's
 * base name. selectedIndex is the shared cursor and advances only on success, so a later run
 * resumes after the last decoded path. Each success, and the end of the loop, posts what 1 to the
 * activity's handler so AskMessageHandler redraws the grid.
 */
package com.brivolio.android.quickask.activity.quick;

import android.graphics.Bitmap;
import android.os.Message;

import com.brivolio.android.quickask.utils.BitmapDecoder;
import com.brivolio.android.quickask.utils.ImageFileUtils;

import java.io.IOException;

class BitmapLoaderTask implements Runnable {
    final QuickAskActivity activity;

    BitmapLoaderTask(QuickAskActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // A path that can't be read is dropped, so pathList stays in step with bitmapList.
        while (BitmapDecoder.selectedIndex != BitmapDecoder.pathList.size()) {
            try {
                String path = BitmapDecoder.pathList.get(BitmapDecoder.selectedIndex);
                Bitmap bitmap = BitmapDecoder.decodeSampledBitmap(path);
                BitmapDecoder.bitmapList.add(bitmap);
                // The saved name is the text between the last slash and the last dot, e.g.
                // "/sdcard/DCIM/a.jpg" gives "a". ImageDelDeleteListener derives the same name
                // when it deletes the copy.
                ImageFileUtils.saveBitmapToFormats(bitmap, "" + path.substring(1 + path.lastIndexOf("/"), path.lastIndexOf(".")));
                BitmapDecoder.selectedIndex = (1 + BitmapDecoder.selectedIndex);
                Message progressMessage = new Message();
                progressMessage.what = 1;
                this.activity.handler.sendMessage(progressMessage);
            } catch (IOException e) {
                e.printStackTrace();
                // Removing the failed entry instead of advancing leaves selectedIndex on the next
                // path, and the loop still ends once the index equals the smaller size.
                BitmapDecoder.pathList.remove(BitmapDecoder.selectedIndex);
            }
        }
        Message doneMessage = new Message();
        doneMessage.what = 1;
        this.activity.handler.sendMessage(doneMessage);
    }
}
