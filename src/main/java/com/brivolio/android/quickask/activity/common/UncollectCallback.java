/*
 * Reverses CollectCallback's record when the server accepts an uncollect request. On error_code
 * "0" it writes false under the same detailType:qid key in the "collection" preferences and resets
 * collectIcon to its normal drawable. Failures and any other code, including "103", change nothing
 * and show no message.
 */
package com.brivolio.android.quickask.activity.common;

import android.annotation.SuppressLint;
import android.content.Context;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.utils.JsonUtils;

class UncollectCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final DetailsBaseActivity activity;

    @SuppressLint("ShowToast")
    @Override
    public void onFailure(final com.lidroid.xutils.exception.HttpException status, final String html) {
    }

    @Override
    public void onSuccess(final com.lidroid.xutils.http.ResponseInfo<String> response) {
        final Common common = JsonUtils.fromJson(response.result, Common.class);
        final DetailsBaseActivity currentActivity = activity;
        if ("0".equals(common.error_code)) {
            // commit() saves synchronously, so the flag is stored before the icon switches back.
            currentActivity.getSharedPreferences("collection", Context.MODE_PRIVATE).edit()
                    .putBoolean(currentActivity.detailType + ":" + currentActivity.qid, false)
                    .commit();

            currentActivity.collectIcon
                    .setBackgroundResource(R.drawable.comm_collect_nomal);
        } else if ("103".equals(common.error_code)) {

        }
    }

    UncollectCallback(final DetailsBaseActivity activity) {
        this.activity = activity;
    }
}
