package com.brivolio.android.quickask.activity.guide;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.brivolio.android.quickask.MainActivity;
import com.brivolio.android.quickask.utils.AppPrefs;

/**
 * Skip button click listener in quick guide
 */
class GuideSkipClickListener implements View.OnClickListener {

    final QuickGuideActivity activity;

    GuideSkipClickListener(QuickGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        // Each guide page's background bitmap is recycled before leaving, skipping ones already
        // recycled.
        for (int i = 0; i < activity.pageViews.size(); i++) {

            BitmapDrawable d = (BitmapDrawable) activity.pageViews.get(i).getBackground();
            if (d != null) {
                Bitmap b = d.getBitmap();
                if (!b.isRecycled()) {
                    b.recycle();
                }
            }
            // These two lines run inside the loop; with an empty pageViews list, neither the
            // first-install flag is cleared nor the activity finished.
            AppPrefs.putBoolean2(activity, "is_first_install", false);
            activity.finish();
        }
    }
}
