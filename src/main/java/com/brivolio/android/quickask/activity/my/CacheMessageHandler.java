/*
 * A Handler for CacheActivity that applies download messages to the cache adapter by msg.what.
 * Value 0 updates progress, and 2 sets the status of the row whose vid matches arg1, then shows an
 * error toast. Value 3 updates the category text, and 4 marks a task finished. Any other value is
 * ignored.
 */
package com.brivolio.android.quickask.activity.my;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.ref.WeakReference;

class CacheMessageHandler extends Handler {
    /**
     * Holds the activity weakly, so queued messages don't keep a destroyed activity alive.
     */
    private WeakReference<CacheActivity> activity;

    public CacheMessageHandler(CacheActivity activity) {
        this.activity = new WeakReference<CacheActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        // May be null once the activity is gone; such messages are dropped.
        CacheActivity thisActivity = activity.get();
        if (thisActivity == null) {
            return;
        }
        System.out.println(msg.what);

        switch (msg.what) {
            case 0:
                if (thisActivity.cacheItems != null && thisActivity.cacheItems.size() > 0) {
                    // Here arg1 carries the progress value and arg2 the vid, which is passed on as
                    // text.
                    thisActivity.cacheAdapter.updateProgress(msg.arg1, "" + msg.arg2);
                }
                break;
            case 2:
                if (thisActivity.cacheItems != null && thisActivity.cacheItems.size() > 0) {
                    if (thisActivity.cacheAdapter != null) {
                        int size = thisActivity.cacheItems.size();
                        for (int i = 0; i < size; i++) {
                            // Here arg1 is matched against vid in its text form. The other
                            // listeners read vid as a String, so it is compared as text.
                            if (String.valueOf(msg.arg1).equals(String.valueOf(thisActivity.cacheItems
                                    .get(i).get("vid")))) {
                                // arg2 carries the new status, and every row whose vid matches
                                // gets it.
                                thisActivity.cacheAdapter.updateStatus(i, msg.arg2);
                            }
                        }
                    }
                }
                Toast.makeText(thisActivity, "下载出错,点击重试", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                if (thisActivity.cacheAdapter != null) {
                    thisActivity.cacheAdapter.updateCate(msg.obj.toString());
                }
                break;
            case 4:
                if (thisActivity.cacheAdapter != null) {
                    // obj must be an Integer for the cast. It goes to the adapter's onFinished
                    // before the activity is told the task finished.
                    thisActivity.cacheAdapter.onFinished(((Integer) msg.obj).intValue());
                    thisActivity.onTaskFinished();
                }
                System.out.println("222222");
                break;
        }
    }
}
