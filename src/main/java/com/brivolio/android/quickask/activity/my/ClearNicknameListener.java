/*
 * Empties the nickname field and writes "0/20" to the counter, the same text NicknameTextWatcher
 * produces for an empty field, so the two views agree.
 */
package com.brivolio.android.quickask.activity.my;

import android.view.View;

/**
 * Listener for the "clear" button in change nickname screen.
 */
class ClearNicknameListener implements View.OnClickListener {

    final ChangeNicknameActivity activity;

    ClearNicknameListener( ChangeNicknameActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        activity.nicknameInput.setText( "" );
        activity.countView.setText( "0/20" );
    }

}
