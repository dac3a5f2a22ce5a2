package com.brivolio.android.quickask.activity.my;

import android.app.Activity;
import android.content.SharedPreferences;

import com.brivolio.android.quickask.bean.my.CollectionAllList;
import com.brivolio.android.quickask.utils.JsonUtils;

/**
 * Marks each collected id as true in the private "collection" preferences. A network failure is
 * ignored.
 */
class LoginCollectionCallback extends com.b.a.e.a.d<String> {

    final LoginActivity activity;

    LoginCollectionCallback( LoginActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void a( com.b.a.d.c error, String msg ) {}

    @Override
    public void a( com.b.a.e.h<String> responseInfo ) {
        CollectionAllList cal = JsonUtils.fromJson( responseInfo.a, CollectionAllList.class );
        if( cal.error_code.equals( "0" ) ) {
            String[] result = cal.result;
            for( int i = 0; i < result.length; i++ ) {
                SharedPreferences sp = activity.context.getSharedPreferences( "collection", Activity.MODE_PRIVATE );
                // commit() writes synchronously, once for each id in the result.
                sp.edit().putBoolean( result[i], true ).commit();
            }
        }
    }
}
