package com.brivolio.android.quickask.activity.my;

import android.app.AlertDialog;
import android.widget.Toast;

import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

/**
 * Compares the server version with the installed one part by part and offers an update when the
 * server is newer.
 */
class VersionCheckCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final SettingActivity activity;

    VersionCheckCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        ToastUtil.show(this.activity.context, "联网失败,请重试!", Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
        Common common = JsonUtils.fromJson(response.result, Common.class);
        if (common != null && "0".equals(common.error_code)) {
            // Stays null if the local version name can't be read, so any server version counts as
            // newer.
            String versionLocal = null;
            try {
                versionLocal = activity.getVersionName();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Dot-separated parts compare as whole numbers, so "1.10" is higher than "1.9".
            if (AppUtil.compareVersions(common.result, versionLocal) > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("版本升级");
                builder.setMessage("升级最新版本!");
                builder.setPositiveButton("离开", new DismissClickListener(this));
                builder.setNegativeButton("开始升级", new UpdateClickListener(this));
                AlertDialog alert = builder.create();
                alert.show();
            } else {
                ToastUtil.show(activity.context, "当前是最新版本", Toast.LENGTH_SHORT);
            }

        }
    }
}
