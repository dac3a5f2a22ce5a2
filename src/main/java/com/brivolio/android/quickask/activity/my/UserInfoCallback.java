/*
 * Parses the user-info reply into a User. Only when error_code equals "0" does it set the
 * activity's userId and store the nickname and photo through AppPrefs.putString2. A failed request
 * or any other code changes nothing.
 */
package com.brivolio.android.quickask.activity.my;

import com.brivolio.android.quickask.bean.my.User;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.JsonUtils;

/**
 * 用户信息: 登录时把服务器上的昵称和头像地址存到本地。
 */
class UserInfoCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final MyActivity activity;

    UserInfoCallback( MyActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onFailure( com.lidroid.xutils.exception.HttpException error, String msg ) {}

    @Override
    public void onSuccess( com.lidroid.xutils.http.ResponseInfo<String> responseInfo ) {
        User user = JsonUtils.fromJson( responseInfo.result, User.class );
        if( user.error_code.equals( "0" ) ) {
            activity.userId = user.result.id;
            AppPrefs.putString2( activity.context, "userNickname", user.result.nickname );
            AppPrefs.putString2( activity.context, "userPhoto", user.result.photo );
        }
    }

}
