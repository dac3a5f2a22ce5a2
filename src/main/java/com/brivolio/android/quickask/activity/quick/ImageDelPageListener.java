/*
 * Keeps ChoiceImageDelActivity.position equal to the page last selected. ImageDelDeleteListener
 * uses that index to choose which bitmap, path and view to remove.
 */
package com.brivolio.android.quickask.activity.quick;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class ImageDelPageListener implements OnPageChangeListener {
    final ChoiceImageDelActivity activity;

    ImageDelPageListener(ChoiceImageDelActivity activity) {
        this.activity = activity;
    }

    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    public void onPageSelected(int position) {
        this.activity.position = position;
    }

    public void onPageScrollStateChanged(int state) {
    }
}
