/*
 * Hides the banner image of QuickQuestionDetailActivity when its image fails to load, so no empty
 * frame stays on screen; successful loads are left alone.
 */
package com.brivolio.android.quickask.activity.quick;

import android.view.View;
import com.brivolio.android.quickask.view.imageview.ImageLoadCallback;

class QuestionImageHideCallback extends ImageLoadCallback {
    final QuickQuestionDetailActivity activity;

    QuestionImageHideCallback(QuickQuestionDetailActivity activity) {
        this.activity = activity;
    }

    public void onLoadFailed() {
        this.activity.bannerImage.setVisibility(View.GONE);
    }
}
