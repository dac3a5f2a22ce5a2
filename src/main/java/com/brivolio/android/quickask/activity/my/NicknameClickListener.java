/*
 * A click handler that calls ChangeNicknameActivity.submit() on every tap.
 */
package com.brivolio.android.quickask.activity.my;

import android.view.View;

class NicknameClickListener implements View.OnClickListener {
    final ChangeNicknameActivity activity;

    NicknameClickListener(ChangeNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
