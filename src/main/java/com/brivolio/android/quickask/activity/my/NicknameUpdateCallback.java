/*
 * Keeps the nickname that was sent so that, once the server answers "0", it is saved under
 * "userNickname" in AppPrefs and the screen is closed. Other codes show a failure toast and
 * network errors a retry toast. hideLoading runs on every path.
 */
package com.brivolio.android.quickask.activity.my;

import android.widget.Toast;

import com.brivolio.android.quickask.bean.my.UserStr;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

/**
 * Callback for updating nick of the current user.
 */
class NicknameUpdateCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final ChangeNicknameActivity activity;
    /**
     * Captured when the request is made, so later edits to the input do not change what gets
     * saved.
     */
    final String nickname;

    NicknameUpdateCallback( ChangeNicknameActivity activity, String nickname ) {
        this.activity = activity;
        this.nickname = nickname;
    }

    /**
     * Holds the most recently parsed reply; each success callback overwrites it.
     */
    private UserStr userInfo;

    @Override
    public void onFailure( com.lidroid.xutils.exception.HttpException error, String msg ) {
        activity.hideLoading();
        ToastUtil.show( activity.context, "联网失败,请重试!", Toast.LENGTH_SHORT );
    }

    @Override
    public void onSuccess( com.lidroid.xutils.http.ResponseInfo<String> responseInfo ) {
        userInfo = JsonUtils.fromJson( responseInfo.result, UserStr.class );
        // The local preference is updated only after the server confirms the change, so a rejected
        // nickname never replaces the stored one.
        if( userInfo.error_code.equals( "0" ) ) {
            ToastUtil.show( activity.context, "成功!", Toast.LENGTH_SHORT );
            // 保存用户名
            AppPrefs.putString2( activity.context, "userNickname", nickname );
            activity.finish();
        }
        else {
            ToastUtil.show( activity.context, "修改失败!", Toast.LENGTH_SHORT );
        }
        activity.hideLoading();
    }

}
