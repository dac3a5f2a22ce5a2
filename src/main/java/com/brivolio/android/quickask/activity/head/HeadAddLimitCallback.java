/*
 * Reads the error code of a server reply for the head screen. Code "0" sets the activity's
 * hasLoadedTags flag, and "202" clears it and shows a short toast saying the adding limit is
 * reached.
 */
package com.brivolio.android.quickask.activity.head;

import android.widget.Toast;

import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

//判断更多游戏的个数
class HeadAddLimitCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    private final HeadActivity activity;

    HeadAddLimitCallback(HeadActivity activity) {
        this.activity = activity;
    }

    /**
     * Failures are ignored, so hasLoadedTags keeps whatever value it had.
     */
    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String content) {
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        Common common = JsonUtils.fromJson(result, Common.class);
        // Any code other than "0" or "202" leaves the flag untouched.
        if (common.error_code.equals("0")) {
            activity.hasLoadedTags = true;
        } else if (common.error_code.equals("202")) {
            activity.hasLoadedTags = false;
            ToastUtil.show(activity.context, "已达到添加上限,请删除后再添加", Toast.LENGTH_SHORT);
        }
    }
}
