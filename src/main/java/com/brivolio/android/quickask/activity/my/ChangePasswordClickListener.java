/*
 * Forwards every click on the view it is attached to directly to ChangePasswordActivity.submit and
 * keeps no state of its own.
 */
package com.brivolio.android.quickask.activity.my;

import android.view.View;

/**
 * Listener for the "ok" button.
 */
class ChangePasswordClickListener implements View.OnClickListener {

    final ChangePasswordActivity activity;

    ChangePasswordClickListener( ChangePasswordActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        activity.submit();
    }

}
