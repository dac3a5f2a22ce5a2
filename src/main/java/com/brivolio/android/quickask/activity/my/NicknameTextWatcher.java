package com.brivolio.android.quickask.activity.my;

import android.text.Editable;
import android.text.TextWatcher;

import com.brivolio.android.quickask.utils.ToastUtil;

/**
 * Watcher for modifying nickname input.
 */
class NicknameTextWatcher implements TextWatcher {

    final ChangeNicknameActivity activity;

    NicknameTextWatcher( ChangeNicknameActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged( CharSequence s, int start, int before, int count ) {
        int position = activity.nicknameInput.getSelectionStart();
        // The label shows the cursor position rather than the text length, so it matches the count
        // only while typing at the end.
        int charnumber = start - before + 1;
        activity.countView.setText( position + "/20" );
        // The toast appears only when the cursor lands exactly on 20, not on every change beyond
        // it.
        if( position == 20 ) {
            ToastUtil.show( activity.context, "最多能输入20个", 0 );
        }
    }

    @Override
    public void beforeTextChanged( CharSequence s, int start, int count, int after ) {}

    @Override
    public void afterTextChanged( Editable s ) {}

}
