/*
 * Cancel button of the abandon dialog: it only dismisses the dialog, so the ask screen and its
 * pending input stay as they were.
 */
package com.brivolio.android.quickask.activity.head;

import android.content.DialogInterface;

//取消放弃: 留在页面上
class AbandonCancelListener implements DialogInterface.OnClickListener {
    private final HeadBaseAskActivity activity;

    AbandonCancelListener(HeadBaseAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
