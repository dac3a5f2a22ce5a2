/*
 * Fills the two lists of BgLevelMedalRecommendActivity from one response. Level entries go to
 * medalList through a LevelMedalAdapter. Medal entries go to recommendList through a MedalAdapter
 * that also receives the activity's medals field. A network failure shows a retry toast, and a
 * non-"0" error code leaves both lists untouched and shows nothing.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.widget.Toast;

import com.brivolio.android.quickask.adatper.list.LevelMedalAdapter;
import com.brivolio.android.quickask.adatper.list.MedalAdapter;
import com.brivolio.android.quickask.bean.biggod.BgLevelMedalList;

import java.util.ArrayList;

class LevelMedalCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
	
	final BgLevelMedalRecommendActivity activity;

	LevelMedalCallback(BgLevelMedalRecommendActivity bgLevelMedalRecommendActivity) {
		this.activity = bgLevelMedalRecommendActivity;
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		com.brivolio.android.quickask.utils.ToastUtil.show(
				activity.context,
				"联网失败,请重试!", Toast.LENGTH_SHORT);
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
		BgLevelMedalList data = com.brivolio.android.quickask.utils.JsonUtils
				.fromJson(responseInfo.result, BgLevelMedalList.class);
		if (data.error_code.equals("0")) {
			ArrayList<BgLevelMedalList.Level> level = data.result.level;
			ArrayList<BgLevelMedalList.Medal> medal = data.result.medal;
			// New adapters are built on each success and replace any that were set before.
			activity.medalAdapter = new LevelMedalAdapter(activity.context,
					level);
			activity.recommendAdapter = new MedalAdapter(activity.context,
					medal, activity.medals);
			activity.medalList.setAdapter(activity.medalAdapter);
			activity.recommendList.setAdapter(activity.recommendAdapter);
		}
	}

}
