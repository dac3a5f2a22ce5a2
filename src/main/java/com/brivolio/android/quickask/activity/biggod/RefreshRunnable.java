package com.brivolio.android.quickask.activity.biggod;

class RefreshRunnable implements Runnable {
    final GameItemClickListener2 parent;
    RefreshRunnable(GameItemClickListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Runs 200 ms after a game is chosen and reloads the expert list for the new game.
        parent.activity.fetchBigGods();
    }
}
