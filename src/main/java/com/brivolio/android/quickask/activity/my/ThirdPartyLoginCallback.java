/*
 * Completes a third-party login against the app's server. A "0" reply posts message 1 to the
 * activity's handler and saves id, nickname, photo, loginType and qq to AppPrefs. It then starts
 * the same three fetches as an account login and closes the activity. Any other code posts message
 * 4, a network failure shows a toast, and every path calls hideLoading.
 */
package com.brivolio.android.quickask.activity.my;

import android.widget.Toast;

import com.brivolio.android.quickask.bean.my.MyThirdlyLogin;
import com.brivolio.android.quickask.bean.my.MyThirdlyLogin.MyThirdlyLogind;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

class ThirdPartyLoginCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final LoginActivity activity;

    ThirdPartyLoginCallback( LoginActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onFailure( com.lidroid.xutils.exception.HttpException error, String msg ) {
        activity.hideLoading();
        ToastUtil.show( activity.context, "网络异常,授权登陆失败,请稍后重试", Toast.LENGTH_SHORT );
    }

    @Override
    public void onSuccess( com.lidroid.xutils.http.ResponseInfo<String> responseInfo ) {
        MyThirdlyLogin thirdlyLogin = JsonUtils.fromJson( responseInfo.result, MyThirdlyLogin.class );
        if( thirdlyLogin.error_code.equals( "0" ) ) {
            MyThirdlyLogind thirdlyLogind = thirdlyLogin.result;
            // Message 1 is posted before any preference is written, so the user is told
            // authorization finished while the details are still being saved.
            activity.handler.sendEmptyMessage( 1 );
            // 保存用户信息
            AppPrefs.putString2( activity.context, "user_id", thirdlyLogind.id );
            AppPrefs.putString2( activity.context, "userNickname", thirdlyLogind.nickname );
            AppPrefs.putString2( activity.context, "userPhoto", thirdlyLogind.photo );
            AppPrefs.putString2( activity.context, "type", activity.loginType );
            // As in the account login path, a qq value of "0" is saved as an empty string.
            if( thirdlyLogin.result.qq.equals( "0" ) ) {
                AppPrefs.putString2( activity.context, "qq", "" );
            }
            else {
                AppPrefs.putString2( activity.context, "qq", thirdlyLogin.result.qq );
            }

            // These fetches start only after every preference above has been written, so user_id
            // and type are already stored when they begin.
            activity.fetchTasks();
            activity.fetchFollowedExperts();
            activity.fetchCollections();
            activity.finish();
        }
        else {
            // Message 4 reports an authorization failure through the handler instead of showing a
            // toast directly.
            activity.handler.sendEmptyMessage( 4 );
        }
        activity.hideLoading();
    }

}
