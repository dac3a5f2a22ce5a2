/*
 * Loads an expert's profile into BgRecommendActivity. On "0" it stores the parsed details in the
 * activity, and fillDetails pushes them into the header views, the answer adapter, the follow
 * badge and the medal strip. A "200" reply shows a profile-failure toast from resources, other
 * codes show a generic toast, and a network failure shows a toast and restores the content view.
 * Along the way it sets the activity's followed flag and bgInfo text.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.list.PictureAdapter;
import com.brivolio.android.quickask.bean.biggod.BigGodDetailsList;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;
import com.brivolio.android.quickask.utils.medal.LevelBitmapLoader;

// 内部类：请求大神详情回调
class DetailsCallback extends RequestCallBack<String>{
    /**
     * A new instance is created on each fillDetails call and used only to load the header photo.
     */
    private BitmapUtils loader;

    DetailsCallback(BgRecommendActivity activity) {
        this.activity = activity;
    }
    final BgRecommendActivity activity;
    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.show(activity.context, "联网失败,请重试!", Toast.LENGTH_SHORT);
        activity.showContentView();
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        BigGodDetailsList detailsList = JsonUtils
                .fromJson(response.result, BigGodDetailsList.class);
        if (detailsList.error_code.equals("0")) {
            activity.bigGodDetails = detailsList.result;
            fillDetails();
        } else if (detailsList.error_code.equals("200")) {
            ToastUtil.show(activity.context,
                    activity.getString(R.string.big_god_profile_get_failure),
                    Toast.LENGTH_SHORT);
        } else {
            ToastUtil.show(activity.getApplicationContext(), "异常!", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Precondition: activity.bigGodDetails has just been set from a "0" reply, because every value
     * below is read from it.
     */
    private void fillDetails() {
        // The answer adapter gets the expert's avatar and nickname before any header view is
        // filled.
        activity.mAdapter.setUserInfo(activity.bigGodDetails.img, activity.bigGodDetails.nick_name);
        activity.avatarImage.setImageUrl(activity.bigGodDetails.img);
        loader = new BitmapUtils(activity.context);
        loader.display(activity.headerImage, activity.bigGodDetails.photo);
        activity.nicknameText.setText(activity.bigGodDetails.nick_name);
        Bitmap bitmap = LevelBitmapLoader.loadLevelBitmap(activity.context, activity.bigGodDetails.manito_level);
        activity.medalButton.setImageBitmap(bitmap);

        activity.fansCountText.setText(activity.bigGodDetails.fans_num);
        activity.answerCountText.setText(activity.bigGodDetails.answered_num);
        activity.bgInfo = activity.bigGodDetails.description;
        // An empty description leaves introText with the text it already had.
        if (activity.bgInfo.length() > 0) {
            activity.introText.setText(activity.bgInfo);
        }

        // Only "1" counts as followed; any other value just clears followed without touching
        // the badge or label.
        if (activity.bigGodDetails.is_focused.equals("1")) {
            activity.badgeImage.setImageResource(R.drawable.ic_focus);
            activity.levelText.setText("已关注");
            activity.levelText.setTextColor(Color.parseColor("#31A76E"));
            activity.followed = true;
        } else {
            activity.followed = false;
        }

        // medal is a comma-separated list; for example "a,b,c" yields three entries for
        // PictureAdapter. A null medal leaves the medal list with its previous adapter.
        if (activity.bigGodDetails.medal != null ) {
            activity.medals = activity.bigGodDetails.medal.split(",");
            activity.medalAdapter = new PictureAdapter(activity.context, activity.medals);
            activity.medalListView.setAdapter(activity.medalAdapter);
        }
    }}
