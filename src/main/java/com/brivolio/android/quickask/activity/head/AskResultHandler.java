/*
 * Main-thread handler that finishes a successful post. On message 1 it hides the progress view,
 * clears the ask data, sets RESULT_OK for the caller and finishes. Every other message is ignored.
 */
package com.brivolio.android.quickask.activity.head;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

//消息1: 发布成功, 清掉这次选的图, 带着 RESULT_OK 关闭页面
class AskResultHandler extends Handler {
    private final HeadBaseAskActivity activity;

    AskResultHandler(HeadBaseAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.hideProgress();
            activity.clearAskData();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
