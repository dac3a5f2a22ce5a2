package com.brivolio.android.quickask.activity.common;

import android.annotation.SuppressLint;

import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.utils.JsonUtils;

/**
 * Callback for removing a bookmark; failures are ignored.
 */
class UncollectCallback extends com.b.a.e.a.d<String> {
    final DetailsBaseActivity activity;

    @SuppressLint("ShowToast")
    @Override
    public void a(final com.b.a.d.c status, final String html) {
    }

    @Override
    public void a(final com.b.a.e.h<String> response) {
        final Common common = JsonUtils.fromJson(response.a, Common.class);
        final DetailsBaseActivity currentActivity = activity;
        if ("0".equals(common.error_code)) {
            // Same "type:id" key that CollectCallback sets to true, so both must stay in step.
            currentActivity.getSharedPreferences("collection", 0).edit()
                    .putBoolean(currentActivity.articleType + ":" + currentActivity.articleId, false)
                    .commit();

            currentActivity.collectIcon
                    .setBackgroundResource(2130837571);
        } else if ("103".equals(common.error_code)) {

        }
    }

    UncollectCallback(final DetailsBaseActivity activity) {
        this.activity = activity;
    }
}
