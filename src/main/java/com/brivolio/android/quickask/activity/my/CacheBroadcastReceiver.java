/*
 * Routes download broadcasts to CacheActivity by the integer extra "what". Values 0 and 5 push a
 * progress value for a vid into the cache adapter, and 1 and 6 call autoRefresh with 0 and 1.
 * Value 3 updates the category text, 4 signals a finished task and 2 shows a download-error toast.
 * An intent without "what" reads as 0 and takes the progress path.
 */
package com.brivolio.android.quickask.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class CacheBroadcastReceiver extends BroadcastReceiver {
    final CacheActivity activity;

    CacheBroadcastReceiver(CacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getIntExtra("what", 0) == 0) {
            // The adapter is used here without its own null check, so this path relies on
            // cacheAdapter being set whenever cacheItems is non-empty.
            if (this.activity.cacheItems != null
                    && this.activity.cacheItems.size() > 0) {
                // A missing "csize" extra is passed as progress 0.
                this.activity.cacheAdapter.updateProgress(intent.getIntExtra("csize", 0),
                        intent.getStringExtra("vid"));
            }
        } else if (intent.getIntExtra("what", 0) == 1) {
            this.activity.autoRefresh(0);
        } else if (intent.getIntExtra("what", 0) == 2) {
            if (this.activity.cacheItems != null
                    && this.activity.cacheItems.size() > 0) {
                if (this.activity.cacheAdapter != null) {
                    int size = this.activity.cacheItems.size();
                    for (int i = 0; i < size; ++i) {
                    }
                }
            }

            // The toast appears for every broadcast with "what" set to 2, even when the list is
            // empty.
            Toast.makeText(this.activity, "下载出错,点击重试", Toast.LENGTH_SHORT).show();
        } else if (intent.getIntExtra("what", 0) == 3) {
            if (this.activity.cacheAdapter != null) {
                this.activity.cacheAdapter.updateCate(intent
                        .getStringExtra("cate"));
            }
        } else if (intent.getIntExtra("what", 0) == 4) {
            if (this.activity.cacheAdapter != null) {
                // The call goes to the activity, but it is only made when the adapter already
                // exists.
                this.activity.onTaskFinished();
            }
        } else if (intent.getIntExtra("what", 0) == 5) {
            if (this.activity.cacheItems != null
                    && this.activity.cacheItems.size() > 0) {
                // Unlike case 0, progress comes from the "percent" extra, and the same broadcast
                // then also updates the category.
                this.activity.cacheAdapter.updateProgress(intent.getIntExtra(
                                "percent", 0),
                        intent.getStringExtra("vid"));
            }
            if (this.activity.cacheAdapter != null) {
                this.activity.cacheAdapter.updateCate(intent
                        .getStringExtra("cate"));
            }
        } else if (intent.getIntExtra("what", 0) == 6) {
            this.activity.autoRefresh(1);
        }
    }
}
