/*
 * Receives the apply-detail response for BgApplyActivity and switches between two views. With "0"
 * it shows the returned content in titleText2 and hides statusText; with "200" it does the
 * reverse. Any other code leaves both views as they were. Every path, including a network failure,
 * ends by hiding the loading indicator.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.brivolio.android.quickask.bean.biggod.ApplyDetailList;
import com.brivolio.android.quickask.bean.biggod.ApplyDetailList.ApplyDetail;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

class ApplyDetailCallback extends RequestCallBack<String> {
    final BgApplyActivity activity;

    ApplyDetailCallback(BgApplyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFailure(HttpException error, String msg) {
        activity.hideLoading();
        ToastUtil.show(activity.context, "联网失败,请重试!", Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        ApplyDetailList commonResult = JsonUtils
                .fromJson(arg0.result, ApplyDetailList.class);
        // Only this branch reads commonResult.result, so a "0" reply is expected to carry a detail
        // object.
        if (commonResult.error_code.equals("0")) {
            activity.statusText.setVisibility(View.GONE);
            activity.titleText2.setVisibility(View.VISIBLE);
            ApplyDetail result = commonResult.result;
            activity.titleText2.setText(result.content);

        } else if (commonResult.error_code.equals("200")) {
            activity.titleText2.setVisibility(View.GONE);
            activity.statusText.setVisibility(View.VISIBLE);
        }
        // Runs for every error_code, matching onFailure, so the loading indicator is never left
        // showing after a reply.
        activity.hideLoading();
    }
}
