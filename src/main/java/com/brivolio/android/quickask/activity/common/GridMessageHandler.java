/*
 * Shows a toast on the handler's thread for a limit message: what 0 reports a three-image limit
 * and what 1 a one-image limit. Any other what is ignored.
 */
package com.brivolio.android.quickask.activity.common;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class GridMessageHandler extends Handler {
    final ChoiceImageGridActivity activity;

    GridMessageHandler(ChoiceImageGridActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                Toast.makeText(this.activity, "最多选择3张图片", 400).show();
                break;
            case 1:
                Toast.makeText(this.activity, "最多选择1张图片", 400).show();
                break;
            default:
                break;
        }
    }
}
