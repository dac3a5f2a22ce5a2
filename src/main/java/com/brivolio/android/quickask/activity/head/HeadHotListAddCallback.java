/*
 * Result of adding the hot-list topic to a game. The loading view is hidden on every outcome. Only
 * error_code "0" counts as success: it hides the add bar and toasts success. Any other code toasts
 * failure and keeps the bar. A network failure toasts a retry hint.
 */
package com.brivolio.android.quickask.activity.head;

import android.view.View;
import android.widget.Toast;

import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

//把主题添加到游戏之后调用: 成功时收起添加栏
class HeadHotListAddCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    private final HeadHotListActivity activity;

    HeadHotListAddCallback(HeadHotListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String content) {
        activity.hideLoading();
        ToastUtil.show(activity.context, "网络异常,请稍后重试", Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        activity.hideLoading();
        Common common = JsonUtils.fromJson(responseInfo.result, Common.class);
        if ("0".equals(common.error_code)) {
            activity.addBar.setVisibility(View.GONE);
            ToastUtil.show(activity.context, "添加成功", Toast.LENGTH_SHORT);
        } else {
            ToastUtil.show(activity.context, "添加失败", Toast.LENGTH_SHORT);
        }
    }
}
