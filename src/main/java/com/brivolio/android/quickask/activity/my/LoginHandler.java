/*
 * Maps message codes posted to LoginActivity's handler to user feedback. Codes 1 to 5 show toasts
 * for authorization done, login success, a missing client app, authorization failure and
 * authorization cancelled. Code 6 shows the loading view, and any other code is ignored.
 */
package com.brivolio.android.quickask.activity.my;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.brivolio.android.quickask.utils.ToastUtil;

class LoginHandler extends Handler {

    final LoginActivity activity;

    LoginHandler( LoginActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void handleMessage( Message msg ) {
        switch( msg.what ) {
            case 1:
                ToastUtil.show( activity.context, "已经完成授权", Toast.LENGTH_SHORT );
                break;
            case 2:
                ToastUtil.show( activity.context, "登录成功", Toast.LENGTH_SHORT );
                break;
            case 3:
                ToastUtil.show( activity.context, "请安装微信客户端", Toast.LENGTH_SHORT );
                break;
            case 4:
                ToastUtil.show( activity.context, "授权失败", Toast.LENGTH_SHORT );
                break;
            case 5:
                ToastUtil.show( activity.context, "授权取消", Toast.LENGTH_SHORT );
                break;
            case 6:
                // Code 6 is the only case that changes view state instead of showing a toast.
                activity.showLoading();
                break;
        }
    }

}
