/*
 * Turns the server reply to a feedback submission into screen updates on FeedBackActivity. A
 * network failure, an unparsable reply or an error code other than "0" each show a toast and leave
 * the inputs untouched. hideLoading runs on every path, so the loading view never stays up after a
 * reply.
 */
package com.brivolio.android.quickask.activity.my;

import android.widget.Toast;

import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

/**
 * A reply with code "0" counts as a successful send; any other keeps the text for another try.
 */
class FeedBackCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final FeedBackActivity activity;

    FeedBackCallback( FeedBackActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onFailure( com.lidroid.xutils.exception.HttpException error, String msg ) {
        ToastUtil.show( activity.context, "联网失败,请重试!", Toast.LENGTH_SHORT );
        activity.hideLoading();
    }

    @Override
    public void onSuccess( com.lidroid.xutils.http.ResponseInfo<String> responseInfo ) {
        Common common = JsonUtils.fromJson( responseInfo.result, Common.class );
        // The null check comes first, so a malformed body is handled like an error code. Calling
        // "0".equals also copes with a null error_code.
        if( common == null || !"0".equals( common.error_code ) ) {
            ToastUtil.show( activity.context, "操作失败,请稍后重试!", Toast.LENGTH_SHORT );
            activity.hideLoading();
            return;
        }
        ToastUtil.show( activity.context, "发送成功", Toast.LENGTH_SHORT );
        // Both the content and contact fields are cleared only here, after the server has
        // confirmed the send.
        activity.contentInput.setText( "" );
        activity.contactInput.setText( "" );
        activity.hideLoading();
    }

}
