/*
 * Reads two question counts for MyActivity from a "0" reply and keeps them as strings in
 * manitoQuestion and myQuestion. From those counts it sets the visibility of the edit, logout and
 * message buttons and the app-wide hasNewMessage flag. Network failures and other codes leave
 * everything unchanged.
 */
package com.brivolio.android.quickask.activity.my;

import android.view.View;

import com.brivolio.android.quickask.bean.my.MyPushNumber;
import com.brivolio.android.quickask.bean.my.MyPushNumber.MyPushNumberD;
import com.brivolio.android.quickask.utils.JsonUtils;

class PushNumberCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final MyActivity activity;

    PushNumberCallback( MyActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onFailure( com.lidroid.xutils.exception.HttpException error, String msg ) {}

    @Override
    public void onSuccess( com.lidroid.xutils.http.ResponseInfo<String> responseInfo ) {
        MyPushNumber mypush = JsonUtils.fromJson( responseInfo.result, MyPushNumber.class );
        if( mypush.error_code.equals( "0" ) ) {
            MyPushNumberD myPushNumberD = mypush.result;
            // The counts are stored as the server's strings and parsed again at each check below.
            activity.manitoQuestion = myPushNumberD.manito_question;
            activity.myQuestion = myPushNumberD.my_question;
            // A positive count shows editButton and raises hasNewMessage; zero or less hides both
            // editButton and messageButton.
            if( Integer.parseInt( activity.manitoQuestion ) > 0 ) {
                activity.editButton.setVisibility( View.VISIBLE );
                activity.app.hasNewMessage = true;
            }
            else {
                activity.editButton.setVisibility( View.GONE );
                activity.messageButton.setVisibility( View.GONE );
            }
            // The same rule applies to myQuestion with logoutButton. messageButton is only ever
            // hidden in this method, never shown.
            if( Integer.parseInt( activity.myQuestion ) > 0 ) {
                activity.logoutButton.setVisibility( View.VISIBLE );
                activity.app.hasNewMessage = true;
            }
            else {
                activity.logoutButton.setVisibility( View.GONE );
                activity.messageButton.setVisibility( View.GONE );
            }
            // The flag is cleared only when both counts are exactly zero. With 2 and 0 it stays
            // true from above; with -1 and 0 it keeps its earlier value.
            if( (Integer.parseInt( activity.myQuestion ) == 0) && (Integer.parseInt( activity.manitoQuestion ) == 0) ) {
                activity.app.hasNewMessage = false;
            }
        }
    }
}
