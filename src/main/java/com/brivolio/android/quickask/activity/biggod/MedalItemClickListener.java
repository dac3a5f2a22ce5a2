/*
 * Opens BgLevelMedalRecommendActivity for whichever medal is tapped.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点勋章列表里的一枚勋章: 和勋章按钮一样打开成长值/勋章说明
 */
class MedalItemClickListener implements AdapterView.OnItemClickListener {
	final BgRecommendActivity activity;

	MedalItemClickListener(BgRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped position is not used; every tap passes the whole activity.medals value under
		// the key "strmedal".
		Intent intent = new Intent(activity, BgLevelMedalRecommendActivity.class);
		intent.putExtra("strmedal", activity.medals);
		activity.startActivity(intent);
	}
}
