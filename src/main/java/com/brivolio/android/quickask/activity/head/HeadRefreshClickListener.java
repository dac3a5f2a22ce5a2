/*
 * Handles the refresh button. It spins the button with the refresh rotation animation at a
 * constant speed, then asks the head activity to reload recommendations and refresh its network
 * state. The animation is started before the reload and is not stopped here.
 */
package com.brivolio.android.quickask.activity.head;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.brivolio.android.quickask.R;

class HeadRefreshClickListener implements View.OnClickListener {
    private final HeadActivity activity;

    HeadRefreshClickListener(HeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Animation rotation = AnimationUtils.loadAnimation(activity, R.anim.refresh_rotation);
        rotation.setInterpolator(new LinearInterpolator());
        activity.findViewById(R.id.btn_refresh).startAnimation(rotation);
        activity.loadRecommend();
        activity.refreshNetworkState();
    }
}
