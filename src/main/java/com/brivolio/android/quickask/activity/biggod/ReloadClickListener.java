/*
 * A click on the loading hint calls fetchBigGods on the activity and then sets that same
 * activity's tabIndex to 2.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.view.View;

// 点击加载提示, 重新拉取大神列表
class ReloadClickListener implements View.OnClickListener {
    final BigGodActivity activity;
    ReloadClickListener(BigGodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fetchBigGods();
        // tabIndex is set after the fetch call starts, so the fetch sees the old value.
        activity.tabIndex = 2;
    }
}
