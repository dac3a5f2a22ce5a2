package com.brivolio.android.quickask.activity.biggod;

import android.view.View;

// 内部类：模式点击监听器
class ModeClickListener implements View.OnClickListener {
    final BigGodActivity activity;
    ModeClickListener(BigGodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fetchChatHistory();
        // tabIndex is set after the fetch call starts, so the fetch sees the old value.
        activity.tabIndex = 2;
    }
}
