/*
 * After a login, marks each collection id in a "0" reply's result array as true in the private
 * "collection" SharedPreferences file. Failures and other codes write nothing.
 */
package com.brivolio.android.quickask.activity.my;

import android.app.Activity;
import android.content.SharedPreferences;

import com.brivolio.android.quickask.bean.my.CollectionAllList;
import com.brivolio.android.quickask.utils.JsonUtils;

class LoginCollectionCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final LoginActivity activity;

    LoginCollectionCallback( LoginActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onFailure( com.lidroid.xutils.exception.HttpException error, String msg ) {}

    @Override
    public void onSuccess( com.lidroid.xutils.http.ResponseInfo<String> responseInfo ) {
        CollectionAllList cal = JsonUtils.fromJson( responseInfo.result, CollectionAllList.class );
        if( cal.error_code.equals( "0" ) ) {
            String[] result = cal.result;
            // Each pass opens the preferences and commits one key synchronously, so a result of
            // two ids makes two commits; an empty array writes nothing.
            for( int i = 0; i < result.length; i++ ) {
                SharedPreferences sp = activity.context.getSharedPreferences( "collection", Activity.MODE_PRIVATE );
                sp.edit().putBoolean( result[i], true ).commit();
            }
        }
    }
}
