/*
 * Runs after the game-tap delay to reload recommendations and refresh the network state of the
 * listener's head activity.
 */
package com.brivolio.android.quickask.activity.head;

class HeadGameItemDelayRunnable implements Runnable {
    private final HeadGameItemClickListener parent;

    HeadGameItemDelayRunnable(HeadGameItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.loadRecommend();
        parent.activity.refreshNetworkState();
    }
}
