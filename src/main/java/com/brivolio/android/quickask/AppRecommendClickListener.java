/*
 * Handles a tap on a shown recommendation. A non-empty url opens in whatever app handles
 * ACTION_VIEW for it. An empty url opens the item inside the app through openQuestion, using its
 * id and data type.
 */
package com.brivolio.android.quickask;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brivolio.android.quickask.bean.AppRecommend;

class AppRecommendClickListener implements android.view.View.OnClickListener {

	final MainActivity mainActivity;
	final AppRecommend.AppRecommendd recommendation;

	AppRecommendClickListener(MainActivity mainActivity,
			AppRecommend.AppRecommendd recommendd) {
		this.mainActivity = mainActivity;
		recommendation = recommendd;
	}

	@Override
	public void onClick(View view) {
		// url must not be null, since equals is called on it.
		if (!recommendation.url.equals("")) {
			Uri uri = Uri.parse(recommendation.url);
			Intent intent = new Intent("android.intent.action.VIEW", uri);
			mainActivity.startActivity(intent);
		} else {
			mainActivity.openQuestion(recommendation.id, recommendation.data_type);
		}
	}
}
