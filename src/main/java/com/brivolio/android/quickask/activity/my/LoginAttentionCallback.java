/*
 * After a login, stores a true flag in AttentionPrefs, keyed by mid, for each Attention in a reply
 * with error_code "0". Network failures, code "200" and any other code change nothing.
 */
package com.brivolio.android.quickask.activity.my;

import com.brivolio.android.quickask.bean.my.AttentionList;
import com.brivolio.android.quickask.bean.my.AttentionList.Attention;
import com.brivolio.android.quickask.utils.AttentionPrefs;
import com.brivolio.android.quickask.utils.JsonUtils;

import java.util.ArrayList;

/**
 * 记录本地关注信息
 */
class LoginAttentionCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final LoginActivity activity;

    LoginAttentionCallback( LoginActivity activity ) {
        this.activity = activity;
    }

    /**
     * Holds the most recently parsed reply; each success callback overwrites it.
     */
    private AttentionList attentionList;

    @Override
    public void onFailure( com.lidroid.xutils.exception.HttpException error, String msg ) {

    }

    @Override
    public void onSuccess( com.lidroid.xutils.http.ResponseInfo<String> responseInfo ) {
        attentionList = JsonUtils.fromJson( responseInfo.result, AttentionList.class );
        if( attentionList.error_code.equals( "0" ) ) {
            ArrayList<Attention> attentions = attentionList.result;
            // Flags are only ever added here, so mids missing from this reply keep whatever value
            // was stored earlier.
            for( Attention a : attentionList.result ) {
                AttentionPrefs.putBoolean( activity.context, a.mid, true );

            }
        }
        else if( attentionList.error_code.equals( "200" ) ) {

        }
    }
}
