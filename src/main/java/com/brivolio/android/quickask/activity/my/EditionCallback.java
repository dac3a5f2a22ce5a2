/*
 * Fills SettingEditionActivity's version and release-text views from the first entry of the
 * server's edition list when the error code is "0". A failure or any other code leaves the views
 * as they were.
 */
package com.brivolio.android.quickask.activity.my;

import com.brivolio.android.quickask.bean.my.Editions;
import com.brivolio.android.quickask.utils.JsonUtils;

class EditionCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final SettingEditionActivity activity;

    EditionCallback(SettingEditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {

    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
        Editions historyBean = JsonUtils.fromJson(response.result,
                Editions.class);
        if (historyBean.error_code.equals("0")) {
            // Only index 0 is shown, so a successful reply must carry at least one entry.
            activity.versionDetailView.setText(historyBean.result.get(0).content);
            activity.versionView.setText(historyBean.result.get(0).version);
        }
    }
}
