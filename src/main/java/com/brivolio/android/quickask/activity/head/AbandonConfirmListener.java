/*
 * Confirm button of the abandon dialog: it dismisses the dialog, then finishes the ask screen and
 * clears its ask data.
 */
package com.brivolio.android.quickask.activity.head;

import android.content.DialogInterface;

//确定放弃: 关闭页面, 清掉选的图
class AbandonConfirmListener implements DialogInterface.OnClickListener {
    private final HeadBaseAskActivity activity;

    AbandonConfirmListener(HeadBaseAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
        // Clearing can come after finish() because finish only schedules the teardown, so the
        // activity's fields are still reachable here.
        activity.clearAskData();
    }
}
