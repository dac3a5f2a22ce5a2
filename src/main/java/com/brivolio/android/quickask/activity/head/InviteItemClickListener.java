/*
 * Row click in the invite list: the user one row down, past the header, is passed to
 * userAdapter.invite.
 */
package com.brivolio.android.quickask.activity.head;

import android.view.View;
import android.widget.AdapterView;

//点一个用户: 邀请他回答这个问题 (列表头占了第0行)
class InviteItemClickListener implements AdapterView.OnItemClickListener {
    private final HeadInviteActivity activity;

    InviteItemClickListener(HeadInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.userAdapter.invite(activity.users.get(position - 1));
    }
}
