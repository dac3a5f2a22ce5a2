/*
 * Handles the HTTP reply to a password change made from ChangePasswordActivity. A network failure
 * shows a retry toast. A reply whose error_code is "0" shows success and closes the screen, and
 * any other code shows a failure toast. Each path ends with hideLoading, so the loading view is
 * dismissed whatever the outcome.
 */
package com.brivolio.android.quickask.activity.my;

import android.widget.Toast;

import com.brivolio.android.quickask.bean.my.UserStr;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

class ChangePasswordCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final ChangePasswordActivity activity;

    ChangePasswordCallback( ChangePasswordActivity activity ) {
        this.activity = activity;
    }

    /**
     * Holds the most recently parsed reply; each success callback overwrites it.
     */
    private UserStr userInfo;

    @Override
    public void onFailure( com.lidroid.xutils.exception.HttpException error, String msg ) {
        ToastUtil.show( activity.context, "联网失败,请重试!", Toast.LENGTH_SHORT );
        activity.hideLoading();
    }

    @Override
    public void onSuccess( com.lidroid.xutils.http.ResponseInfo<String> responseInfo ) {
        userInfo = JsonUtils.fromJson( responseInfo.result, UserStr.class );
        // Only the exact string "0" counts as success; the activity stays open for any other code,
        // so the user can try again.
        if( userInfo.error_code.equals( "0" ) ) {
            ToastUtil.show( activity.context, "修改成功!", Toast.LENGTH_SHORT );
            activity.finish();
        }
        else {
            ToastUtil.show( activity.context, "修改失败!", Toast.LENGTH_SHORT );
        }
        activity.hideLoading();
    }

}
