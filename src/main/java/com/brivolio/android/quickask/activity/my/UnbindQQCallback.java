/*
 * Handles the reply to an unbind request from BindQQActivity. Code "0" calls the activity's
 * unbindQQ(), any other code shows an unbind-failure toast, and a network failure shows a network
 * toast. The loading indicator is hidden in every case.
 */
package com.brivolio.android.quickask.activity.my;

import android.widget.Toast;

import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

class UnbindQQCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final BindQQActivity activity;

    UnbindQQCallback(BindQQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        this.activity.hideLoading();
        ToastUtil.show(this.activity.context, "联网失败,请重试!", Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
        Common common = JsonUtils.fromJson(response.result, Common.class);
        if (common.error_code.equals("0")) {
            activity.unbindQQ();
        } else {
            ToastUtil.show(this.activity.context, "解除绑定失败!", Toast.LENGTH_SHORT);
        }
        // Runs after unbindQQ(), so that call happens while the indicator is still showing.
        this.activity.hideLoading();
    }
}
