/*
 * Closes the image delete screen without applying its edits. Only ImageDelConfirmListener copies
 * the edited lists back to BitmapDecoder.
 */
package com.brivolio.android.quickask.activity.quick;

import android.view.View;

class ImageDelCloseListener implements View.OnClickListener {
    final ChoiceImageDelActivity activity;

    ImageDelCloseListener(ChoiceImageDelActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
