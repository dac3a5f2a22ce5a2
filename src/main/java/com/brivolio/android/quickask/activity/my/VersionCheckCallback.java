package com.brivolio.android.quickask.activity.my;

import android.app.AlertDialog;

import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

/**
 * Compares the server version with the installed one as floats and offers an update when the
 * server is newer.
 */
class VersionCheckCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final SettingActivity activity;

    VersionCheckCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        ToastUtil.show(this.activity.context, "联网失败,请重试!", 0);
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
        Common common = JsonUtils.fromJson(response.result, Common.class);
        if (common.error_code.equals("0")) {
            float versionServer;
            // Stays 0.0 if the local version name does not parse, so any parsed server version
            // counts as newer.
            float versionLocal = 0.0f;
            try {
                versionLocal = Float.parseFloat(activity.getVersionName());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Not wrapped like the local parse, so a result that is not a number throws here.
            versionServer = Float.parseFloat(common.result);

            // Float comparison reads "1.10" as 1.1, which is lower than "1.9".
            if (versionServer > versionLocal) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("版本升级");
                builder.setMessage("升级最新版本!");
                builder.setPositiveButton("离开", new DismissClickListener(this));
                builder.setNegativeButton("开始升级", new UpdateClickListener(this));
                AlertDialog alert = builder.create();
                alert.show();
            } else {
                ToastUtil.show(activity.context, "当前是最新版本", 0);
            }

        }
    }
}
