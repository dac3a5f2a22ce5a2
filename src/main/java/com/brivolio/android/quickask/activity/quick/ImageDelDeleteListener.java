/*
 * Deletes the image on the current page of ChoiceImageDelActivity. With one page left, it clears
 * all shared picker state and the formats directory and closes the screen at once. Otherwise it
 * removes the page's bitmap, path and view from the activity's lists, records the file's base name
 * for ImageDelConfirmListener, and rebuilds the pager.
 */
package com.brivolio.android.quickask.activity.quick;

import android.view.View;

import com.brivolio.android.quickask.utils.BitmapDecoder;
import com.brivolio.android.quickask.utils.ImageFileUtils;

class ImageDelDeleteListener implements View.OnClickListener {
    final ChoiceImageDelActivity activity;

    ImageDelDeleteListener(ChoiceImageDelActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (this.activity.pageViews.size() == 1) {
            BitmapDecoder.bitmapList.clear();
            BitmapDecoder.pathList.clear();
            BitmapDecoder.selectedIndex = 0;
            BitmapDecoder.nameList.clear();
            ImageFileUtils.clearFormatsDir();
            this.activity.finish();
        } else {
            // The base name is cut the same way BitmapLoaderTask named the saved copy, between the
            // last slash and the last dot.
            String name = this.activity.imagePaths.get(this.activity.position).substring(
                    1 + this.activity.imagePaths.get(this.activity.position).lastIndexOf("/"),
                    this.activity.imagePaths.get(this.activity.position).lastIndexOf("."));
            this.activity.bitmaps.remove(this.activity.position);
            this.activity.imagePaths.remove(this.activity.position);
            this.activity.selectedPaths.add(name);
            // currentIndex becomes BitmapDecoder.selectedIndex on confirm, so it drops by one per
            // removed path to stay equal to the number of decoded images.
            this.activity.currentIndex--;
            // Views are detached before the page list shrinks; since ImagePagerAdapter returns
            // POSITION_NONE, every remaining page is attached again.
            this.activity.viewPager.removeAllViews();
            this.activity.pageViews.remove(this.activity.position);
            this.activity.pagerAdapter.setImages(this.activity.pageViews);
            this.activity.pagerAdapter.notifyDataSetChanged();
        }
    }
}
