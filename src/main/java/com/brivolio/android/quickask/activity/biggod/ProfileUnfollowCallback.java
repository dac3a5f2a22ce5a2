/*
 * Handles the reply to an unfollow request from BgRecommendActivity. On error code "0" it restores
 * the plus icon and the grey "加关注" text, clears the saved followed flag for the mid and shows a
 * notice. The follow button is made clickable again on every outcome.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.graphics.Color;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.utils.AttentionPrefs;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

// 内部类:取消关注回调
class ProfileUnfollowCallback extends RequestCallBack<String> {
    ProfileUnfollowCallback(BgRecommendActivity activity) {
        this.activity = activity;
    }
    final BgRecommendActivity activity;
    @Override
    public void onFailure(HttpException error, String msg) {
        // The button is enabled again on failure to allow a retry.
        activity.followButton.setClickable(true);
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        // Parsed as Common because only error_code is read.
        Common commonResult = JsonUtils.fromJson(response.result,
                Common.class);
        if (commonResult.error_code.equals("0")) {
            // These three lines undo the followed look set by ProfileFollowCallback.
            activity.badgeImage.setImageResource(R.drawable.ic_focus_plus);
            activity.levelText.setText("加关注");
            activity.levelText.setTextColor(Color.parseColor("#808080"));
            // Clears the saved followed flag for this mid, mirroring ProfileFollowCallback.
            AttentionPrefs.putBoolean(activity.context, activity.bigGodDetails.mid, false);
            ToastUtil.show(activity.context, "取消关注", Toast.LENGTH_SHORT);
        } else if (commonResult.error_code.equals("200")) {
        }
        // The button is enabled again whatever the result code.
        activity.followButton.setClickable(true);
    }
}
