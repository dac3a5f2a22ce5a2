/*
 * Drives the subscribe button of a GameRecommendActivity through one add-subscription request.
 * onStart swaps the button for a progress bar, and both onFailure and onSuccess swap them back.
 * Only a reply whose error_code is "0" marks the game as added and shows a toast.
 */
package com.brivolio.android.quickask.activity.head2;

import android.view.View;
import android.widget.Toast;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

class AddSubscribeCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final GameRecommendActivity activity;

    AddSubscribeCallback(GameRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException e, String responseString) {
        activity.subscribeButton.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
        Common common = JsonUtils.fromJson(response.result,
                Common.class);
        // error_code is compared as a string. Any other code leaves isAdd unchanged, so the next
        // click still takes the subscribeGame path in GameRecommendSubscribeListener.
        if (common.error_code.equals("0")) {
            activity.isAdd = "1";
            ToastUtil.show(activity.context, "添加成功", Toast.LENGTH_SHORT);
        } else if (common.error_code.equals("202")) {
        }
        // The white background is set for every parsed reply, whatever its error_code.
        activity.subscribeButton
                .setBackgroundResource(R.drawable.circle_white_button);
        activity.subscribeButton.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        activity.subscribeButton.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
    }
}
