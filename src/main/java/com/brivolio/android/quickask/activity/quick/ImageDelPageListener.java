package com.brivolio.android.quickask.activity.quick;

import android.support.v4.view.cc;

/**
 * Tracks the visible page so that delete acts on the image currently shown.
 */
class ImageDelPageListener implements cc {
    final ChoiceImageDelActivity activity;

    ImageDelPageListener(ChoiceImageDelActivity activity) {
        this.activity = activity;
    }

    public void a(int position, float offset, int offsetPixels) {
    }

    public void a(int position) {
        this.activity.position = position;
    }

    public void b(int state) {
    }
}
