/*
 * Refresh button handler that reloads both the expert profile and the answer list, calling
 * loadAnswers with mid and an empty string.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.view.View;

// 内部类：刷新按钮监听器
class RefreshClickListener implements View.OnClickListener {
    final BgRecommendActivity activity;
    RefreshClickListener(BgRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadBigGodDetail();
        activity.loadAnswers(activity.mid, "");
    }
}
