/*
 * Handles the registration reply for RegisterActivity and stores the parsed UserStr on the
 * activity. Code "0" shows the success state, and "105" and "109" get their own toasts for an
 * existing user and an existing nickname. Any other code gets a generic failure toast. The loading
 * indicator is hidden on every outcome, including network failure.
 */
package com.brivolio.android.quickask.activity.my;

import android.widget.Toast;

import com.brivolio.android.quickask.bean.my.UserStr;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

class RegisterCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        this.activity.hideLoading();
        ToastUtil.show(this.activity.context, "联网失败,请重试!", Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
        // Stored on the activity before the code is checked, so it holds the latest reply even
        // when registration failed.
        this.activity.userStr = JsonUtils.fromJson(response.result, UserStr.class);
        if (this.activity.userStr.error_code.equals("0")) {
            this.activity.showRegisterSuccess();
        } else {
            if (this.activity.userStr.error_code.equals("105")) {
                ToastUtil.show(this.activity.context, "用户已存在!", Toast.LENGTH_SHORT);
            } else if (this.activity.userStr.error_code.equals("109")) {
                ToastUtil.show(this.activity.context, "昵称已存在!", Toast.LENGTH_SHORT);
            } else {
                ToastUtil.show(this.activity.context, "注册失败,请检查信息在此注册!", Toast.LENGTH_SHORT);
            }
        }
        this.activity.hideLoading();
    }
}
