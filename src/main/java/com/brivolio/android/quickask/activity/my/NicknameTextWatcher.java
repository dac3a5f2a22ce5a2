/*
 * Keeps ChangeNicknameActivity's counter in step with the nickname field by writing "length/20"
 * after every change. The before and after hooks do nothing.
 */
package com.brivolio.android.quickask.activity.my;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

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
        // This is the full text length after the change, not the cursor position: typing "abc"
        // shows "3/20", and deleting back to empty shows "0/20".
        int position = s.length();
        int charnumber = start - before + 1;
        activity.countView.setText( position + "/20" );
        // The toast appears only when the length reaches exactly 20.
        if( position == 20 ) {
            ToastUtil.show( activity.context, "最多能输入20个", Toast.LENGTH_SHORT );
        }
    }

    @Override
    public void beforeTextChanged( CharSequence s, int start, int count, int after ) {}

    @Override
    public void afterTextChanged( Editable s ) {}

}
