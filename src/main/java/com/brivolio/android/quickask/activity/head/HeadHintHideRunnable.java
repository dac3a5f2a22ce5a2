/*
 * Runs two seconds after a fresh game load to hide the title hint while keeping its space, and to
 * remove the empty layout.
 */
package com.brivolio.android.quickask.activity.head;

import android.view.View;

class HeadHintHideRunnable implements Runnable {
    private final HeadGameHotCallback parent;

    HeadHintHideRunnable(HeadGameHotCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.titleView.setVisibility(View.INVISIBLE);
        parent.activity.emptyLayout.setVisibility(View.GONE);
    }
}
