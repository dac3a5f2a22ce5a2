package com.brivolio.android.quickask.activity.head2;

import android.view.View;
import android.widget.Toast;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

/**
 * The remove counterpart of AddSubscribeCallback. The grey button marks the removal only when the server
 * confirms it; the button comes back for any reply.
 */
class RemoveSubscribeCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final GameRecommendActivity activity;

    RemoveSubscribeCallback(GameRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException e, String responseString) {
        activity.subscribeButton.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);

    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
        Common common = JsonUtils
                .fromJson(response.result, Common.class);
        if (common.error_code.equals("0")) {
            // Setting isAdd to "0" makes the next click take the subscribeGame path.
            activity.isAdd = "0";
            ToastUtil.show(activity.context, "删除订阅", Toast.LENGTH_SHORT);
            activity.subscribeButton
                    .setBackgroundResource(R.drawable.circle_grey_button);
        }
        activity.subscribeButton.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        activity.subscribeButton.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
    }
}
