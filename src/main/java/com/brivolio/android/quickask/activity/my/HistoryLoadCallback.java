/*
 * Receives question history for MyQuestionHistoryActivity. An error code of "0" appends the
 * results to the activity's histories list and refreshes the adapter, and any other code shows a
 * no-data toast. A network failure shows the content view and a failure toast.
 */
package com.brivolio.android.quickask.activity.my;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.my.MyQuestionHistoryList;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

import java.util.ArrayList;

class HistoryLoadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final MyQuestionHistoryActivity activity;

    HistoryLoadCallback(MyQuestionHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("ShowToast")
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        this.activity.showContentView();
        ToastUtil.show(this.activity.context, "联网失败,请重试!", Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
        MyQuestionHistoryList historyBean = JsonUtils.fromJson(response.result,
                MyQuestionHistoryList.class);
        if (historyBean.error_code.equals("0")) {
            ArrayList<MyQuestionHistoryList.MyQuestionHistory> tempList = historyBean.result;
            // Appends rather than replaces, so repeated loads accumulate: two replies of 10
            // entries give 20 rows.
            this.activity.histories.addAll(tempList);
            this.activity.adapter.notifyDataSetChanged();

        } else {
            ToastUtil.show(this.activity.context, this.activity.getString(R.string.common_tip_no_data), Toast.LENGTH_SHORT);
        }
        // Runs for both branches of a received reply.
        this.activity.hideNetworkViews();
    }
}
