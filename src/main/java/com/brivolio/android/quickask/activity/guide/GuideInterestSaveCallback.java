/*
 * Receives the reply to saving the chosen interests and parses it as Common. Neither a failed
 * request nor any error_code changes the screen, so the outcome is never shown to the user.
 */
package com.brivolio.android.quickask.activity.guide;

import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.utils.JsonUtils;

/**
 * Callback for saving interest selection
 */
class GuideInterestSaveCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final GuideInterestActivity activity;

    GuideInterestSaveCallback(GuideInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException arg0, String arg1) {
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> arg0) {
        Common common = JsonUtils.fromJson(arg0.result, Common.class);
        if (common.error_code.equals("0")) {
            // Successfully saved
        }
    }
}
