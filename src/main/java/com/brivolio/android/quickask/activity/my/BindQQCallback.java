/*
 * Handles the server reply to a QQ binding request from BindQQActivity. An error code of "0" saves
 * the bound QQ value in preferences under "qq" and closes the activity. Any other code shows a
 * failure toast, and a network failure shows a network toast.
 */
package com.brivolio.android.quickask.activity.my;

import android.widget.Toast;

import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

class BindQQCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final BindQQActivity activity;
    /**
     * The QQ value being bound, kept so it is written to preferences only after the server
     * confirms the binding.
     */
    final String qq;

    BindQQCallback(BindQQActivity activity, String qq) {
        this.activity = activity;
        this.qq = qq;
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
            ToastUtil.show(this.activity.context, "绑定成功!", Toast.LENGTH_SHORT);
            AppPrefs.putString2(this.activity.context, "qq", this.qq);
            this.activity.finish();
        } else {
            ToastUtil.show(this.activity.context, "绑定失败!", Toast.LENGTH_SHORT);
        }
        // Runs after either branch, so the loading indicator is hidden whether binding succeeded
        // or not; on success it runs after finish() has been called.
        this.activity.hideLoading();
    }
}
