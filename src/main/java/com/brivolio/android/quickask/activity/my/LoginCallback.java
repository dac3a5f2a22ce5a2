/*
 * Parses the account login reply into activity.currentUser. On error_code "0" it saves the user's
 * id, nickname, photo, qq and the activity's loginType to AppPrefs. It then starts three follow-up
 * fetches (tasks, followed experts, collections) and closes the activity. Codes "104" and "105"
 * get their own toasts and any other code a generic failure toast.
 */
package com.brivolio.android.quickask.activity.my;

import android.widget.Toast;

import com.brivolio.android.quickask.bean.my.User;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

class LoginCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final LoginActivity activity;

    LoginCallback( LoginActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onFailure( com.lidroid.xutils.exception.HttpException error, String msg ) {
        ToastUtil.show( activity.context, "网络异常,登陆失败,请稍后重试", Toast.LENGTH_SHORT );
        activity.hideLoading();
    }

    @Override
    public void onSuccess( com.lidroid.xutils.http.ResponseInfo<String> responseInfo ) {
        // The parsed user is stored on the activity itself rather than in a local, so the activity
        // can still reach it after this callback returns.
        activity.currentUser = JsonUtils.fromJson( responseInfo.result, User.class );
        if( activity.currentUser.error_code.equals( "0" ) ) {
            ToastUtil.show( activity.context, "恭喜你登录成功!", Toast.LENGTH_SHORT );
            AppPrefs.putString2( activity.context, "user_id", activity.currentUser.result.id );
            AppPrefs.putString2( activity.context, "userNickname", activity.currentUser.result.nickname );
            AppPrefs.putString2( activity.context, "userPhoto", activity.currentUser.result.photo );
            // A qq value of "0" is saved as an empty string, so readers of the "qq" preference get
            // "" rather than "0".
            if( activity.currentUser.result.qq.equals( "0" ) ) {
                AppPrefs.putString2( activity.context, "qq", "" );
            }
            else {
                AppPrefs.putString2( activity.context, "qq", activity.currentUser.result.qq );
            }
            AppPrefs.putString2( activity.context, "type", activity.loginType );

            // These fetches start only after every preference above has been written, so user_id
            // and type are already stored when they begin.
            activity.fetchTasks();
            activity.fetchFollowedExperts();
            activity.fetchCollections();
            activity.finish();
        }
        else if( activity.currentUser.error_code.equals( "104" ) ) {
            ToastUtil.show( activity.context, "用户名不合法!", Toast.LENGTH_SHORT );
        }
        else if( activity.currentUser.error_code.equals( "105" ) ) {
            ToastUtil.show( activity.context, "用户不存在!", Toast.LENGTH_SHORT );
        }
        else {
            ToastUtil.show( activity.context, "登录失败!", Toast.LENGTH_SHORT );
        }
        // hideLoading runs for every error code, including the success path where finish() has
        // already been called.
        activity.hideLoading();
    }

}
