/*
 * Handles the daily sign-in reply for TaskActivity. Code "0" relabels the sign-in button, shows a
 * toast with an icon and runs initListeners again. Code "101" shows an already-signed-in toast,
 * and any other code a failure toast.
 */
package com.brivolio.android.quickask.activity.my;

import android.widget.Toast;

import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

class SignInCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final TaskActivity activity;

    SignInCallback(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {

    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
        Common bean = JsonUtils.fromJson(response.result, Common.class);
        if (bean.error_code.equals("0")) {
            activity.signInButton.setText("已签到");
            ToastUtil.showWithIcon(this.activity.context, "用户签到成功,经验+10", Toast.LENGTH_SHORT, true);
            // Runs only after a successful sign-in, once the button already reads "已签到".
            this.activity.initListeners();
        } else if (bean.error_code.equals("101")) {
            ToastUtil.show(this.activity.context, "已经签到", Toast.LENGTH_SHORT);
        } else {
            ToastUtil.show(this.activity.context, "签到失败", Toast.LENGTH_SHORT);
        }
    }
}
