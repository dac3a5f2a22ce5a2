package com.brivolio.android.quickask.activity.head;

import android.widget.Toast;

import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

//判断更多游戏的个数
class HeadAddLimitCallback extends com.b.a.e.a.d<String> {
    private final HeadActivity activity;

    HeadAddLimitCallback(HeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.b.a.d.c error, String content) {
    }

    @Override
    public void a(com.b.a.e.h<String> responseInfo) {
        String result = responseInfo.a;
        Common common = JsonUtils.fromJson(result, Common.class);
        // Code "0" sets the flag that shows the hint later, and "202" means the limit is reached.
        // Any other code leaves the flag as it was.
        if (common.error_code.equals("0")) {
            activity.hasLoadedTags = true;
        } else if (common.error_code.equals("202")) {
            activity.hasLoadedTags = false;
            ToastUtil.show(activity.context, "已达到添加上限,请删除后再添加", Toast.LENGTH_SHORT);
        }
    }
}
