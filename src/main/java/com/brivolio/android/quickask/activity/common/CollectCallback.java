/*
 * Handles the server reply to a collect request made for a DetailsBaseActivity. A transport
 * failure only shows a toast. On success the body is parsed into Common and the code branches on
 * error_code. "0" records the item in the "collection" preferences, switches collectIcon to its
 * focused drawable and shows a success toast. "103" shows only the same success toast, and any
 * other code does nothing.
 */
package com.brivolio.android.quickask.activity.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.cache.DailyCheckHelper;
import com.brivolio.android.quickask.utils.ToastUtil;

class CollectCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final DetailsBaseActivity activity;

    @SuppressLint("ShowToast")
    @Override
    public void onFailure(final com.lidroid.xutils.exception.HttpException status, final String html) {
        ToastUtil.show(activity.context, "收藏失败",
                Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(
            final com.lidroid.xutils.http.ResponseInfo<String> response) {
        final DetailsBaseActivity currentActivity = activity;
        // The reply body is parsed before any branch, so each outcome below depends only on the
        // error_code string.
        final Common common = JsonUtils.fromJson(response.result, Common.class);
        if ("0".equals(common.error_code)) {

            // The task toast appears only while DailyCheckHelper reports "task_collection" as not
            // yet done today, and this check runs before the preference write.
            if (!(DailyCheckHelper.isAlreadyDoneToday(currentActivity.context, "task_collection"))) {
                ToastUtil.showWithIcon(currentActivity.context, "完成任务经验+10", Toast.LENGTH_SHORT, true);
            }
            // The key is detailType + ":" + qid, so detailType A with qid 7 gives "A:7".
            // UncollectCallback writes false under this same key in the same file. commit() writes
            // synchronously before the icon changes.
            currentActivity.getSharedPreferences("collection", Context.MODE_PRIVATE).edit()
                    .putBoolean(currentActivity.detailType + ":" + currentActivity.qid, true)
                    .commit();
            currentActivity.collectIcon
                    .setBackgroundResource(R.drawable.comm_collect_foucs);
            ToastUtil.show(currentActivity.context, "收藏成功",
                    Toast.LENGTH_SHORT);
        } else if ("103".equals(common.error_code)) {
            ToastUtil.show(currentActivity.context,
                    "收藏成功", Toast.LENGTH_SHORT);
        }
    }

    CollectCallback(final DetailsBaseActivity activity) {
        this.activity = activity;
    }
}
