/*
 * Close button of the add bar: it hides the bar without sending any request, unlike the touch
 * listener, which calls addToGame.
 */
package com.brivolio.android.quickask.activity.head;

import android.view.View;

//添加栏的关闭按钮: 只收起添加栏
class HeadHotListClickListener implements View.OnClickListener {
    private final HeadHotListActivity activity;

    HeadHotListClickListener(HeadHotListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addBar.setVisibility(View.GONE);
    }
}
