package com.brivolio.android.quickask.activity.my;

import android.widget.Toast;

import com.brivolio.android.quickask.utils.ToastUtil;

/**
 * Any reply that arrives counts as a successful send. The body is not parsed or checked.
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
        ToastUtil.show( activity.context, "发送成功", Toast.LENGTH_SHORT );
        // Both fields are cleared after a send, so pressing the button again does not resend the
        // same text.
        activity.contentInput.setText( "" );
        activity.contactInput.setText( "" );
        activity.hideLoading();
    }

}
