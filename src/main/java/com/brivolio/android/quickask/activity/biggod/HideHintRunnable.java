/*
 * Posted by GameItemClickListener2 with a 2000 ms delay; it reaches the activity through that
 * listener and hides the welcome title.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.view.View;

class HideHintRunnable implements Runnable {
    final GameItemClickListener2 parent;
    HideHintRunnable(GameItemClickListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.titleView.setVisibility(View.GONE);
    }
}
