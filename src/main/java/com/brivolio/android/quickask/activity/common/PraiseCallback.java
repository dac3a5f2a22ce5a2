/*
 * Handles the reply to a praise-style request, with behaviour chosen by the type string given at
 * construction. A failure shows a toast only when the activity's showErrorToast flag is set. For
 * "right_count" with error_code "0" it raises praiseCount by one and writes it to praiseCountView
 * and MyApplication.countCache, may show the task toast, marks the item in the "goods" preferences
 * and switches praiseIcon to its focused drawable. A success for "view_count" or any other type
 * changes nothing.
 */
package com.brivolio.android.quickask.activity.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import com.brivolio.android.quickask.MyApplication;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.cache.DailyCheckHelper;
import com.brivolio.android.quickask.utils.ToastUtil;

class PraiseCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final DetailsBaseActivity activity;
    final String type;

    @SuppressLint("ShowToast")
    @Override
    public void onFailure(final com.lidroid.xutils.exception.HttpException status, final String html) {
        if (activity.showErrorToast) {
            ToastUtil.show(activity.context, "点赞失败", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onSuccess(final com.lidroid.xutils.http.ResponseInfo<String> response) {
        final DetailsBaseActivity currentActivity = activity;
        if ("right_count".equals(type)) {// 顶
            final Common common = JsonUtils.fromJson(response.result, Common.class);
            if ("0".equals(common.error_code)) {
                // praiseCount is stored as a string and must hold a decimal integer. For example,
                // "9" becomes 10, and "10" is then written back to the field, the view and the
                // cache.
                int num = Integer.parseInt(currentActivity.praiseCount);
                num++;
                currentActivity.praiseCount = "" + num;
                currentActivity.praiseCountView.setText("" + num);
                if (!(DailyCheckHelper.isAlreadyDoneToday(currentActivity.context, "task_support"))) {

                    ToastUtil.showWithIcon(currentActivity.context, "完成任务经验+5", Toast.LENGTH_SHORT, true);
                }
                // The key is "good:" + detailType + ":" + qid, so detailType A with qid 7 gives
                // "good:A:7".
                currentActivity.getSharedPreferences("goods", Context.MODE_PRIVATE).edit()
                        .putBoolean("good:" + currentActivity.detailType + ":" + currentActivity.qid, true)
                        .commit();
                currentActivity.praiseIcon.setBackgroundResource(R.drawable.comm_good_foucs);
                // The cache is keyed by qid alone, without detailType, unlike the preference key
                // above.
                MyApplication.countCache.put(currentActivity.qid, "" + num);
            }
        } else if ("view_count".equals(type)) {

        }

    }

    PraiseCallback(final DetailsBaseActivity activity, final String type) {
        this.activity = activity;
        this.type = type;
    }
}
