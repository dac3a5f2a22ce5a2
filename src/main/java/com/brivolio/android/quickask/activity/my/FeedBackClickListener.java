/*
 * Forwards every click on the view it is attached to directly to FeedBackActivity.submit and keeps
 * no state of its own.
 */
package com.brivolio.android.quickask.activity.my;

import android.view.View;

/**
 * Listener for the "ok" button.
 */
class FeedBackClickListener implements View.OnClickListener {

    final FeedBackActivity activity;

    FeedBackClickListener( FeedBackActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        activity.submit();
    }

}
