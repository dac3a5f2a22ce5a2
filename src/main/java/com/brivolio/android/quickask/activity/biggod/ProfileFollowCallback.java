/*
 * Handles the reply to a follow request from BgRecommendActivity. On error code "0" it switches
 * the badge, text and colour to the followed look, saves the followed flag under the big god's mid
 * and shows a success notice. It also shows a bonus notice while the daily attention task is still
 * open. The follow button is made clickable again on every outcome, so it can be tapped again.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.graphics.Color;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.biggod.BigGodDetailsList;
import com.brivolio.android.quickask.utils.AttentionPrefs;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;
import com.brivolio.android.quickask.utils.cache.DailyCheckHelper;

// 内部类:关注回调
class ProfileFollowCallback extends RequestCallBack<String>{
    ProfileFollowCallback(BgRecommendActivity activity) {
        this.activity = activity;
    }
    final BgRecommendActivity activity;
    @Override
    public void onFailure(HttpException error, String msg) {
        // The follow button is enabled again on failure so the user can retry.
        activity.followButton.setClickable(true);
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        // Parsed as BigGodDetailsList only to read error_code here.
        BigGodDetailsList commonResult = JsonUtils
                .fromJson(response.result, BigGodDetailsList.class);
        if (commonResult.error_code.equals("0")) {
            // The bonus toast shows only if the daily attention task is not yet marked done today.
            if (!DailyCheckHelper.isAlreadyDoneToday(activity.context,
                    "task_attention")) {
                // This callback only reads the daily flag and does not mark the task done.
                ToastUtil.showWithIcon(activity.context, "完成任务经验+10", Toast.LENGTH_SHORT,
                        true);
            }
            // Icon, text and colour change together, and ProfileUnfollowCallback reverses all
            // three.
            activity.badgeImage.setImageResource(R.drawable.ic_focus);
            activity.levelText.setText("已关注");
            activity.levelText.setTextColor(Color.parseColor("#31A76E"));
            // The followed state is saved per mid so other screens can read it without a request.
            AttentionPrefs.putBoolean(activity.context, activity.bigGodDetails.mid, true);
            ToastUtil.show(activity.getApplicationContext(), "成功关注", Toast.LENGTH_SHORT);
        } else if (commonResult.error_code.equals("200")) {
        }
        // The button is enabled again whatever the error code, including "200".
        activity.followButton.setClickable(true);
    }
}
