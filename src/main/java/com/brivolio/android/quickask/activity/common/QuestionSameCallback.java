/*
 * Applies the similar-question reply to QuestionSameActivity. Error_code "0" appends any results
 * and refreshes the list, and "200" swaps the list for the empty view. Network views are hidden on
 * every successful reply, whatever the code.
 */
package com.brivolio.android.quickask.activity.common;

import android.annotation.SuppressLint;
import android.view.View;

import com.brivolio.android.quickask.bean.biggod.AnswersList;
import com.brivolio.android.quickask.utils.JsonUtils;

class QuestionSameCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

	final QuestionSameActivity activity;

	QuestionSameCallback(QuestionSameActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ShowToast")
	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		// On network failure only showContentView is called, and the list is left as it is.
		activity.showContentView();
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> t) {
		AnswersList result = JsonUtils.fromJson(t.result,
				AnswersList.class);
		if ("0".equals(result.error_code)) {
			if (result.result != null) {
				// Appends rather than replaces, so a repeated load adds to the earlier rows.
				activity.answers.addAll(result.result);
			}
			activity.adapter.notifyDataSetChanged();
			activity.listView.onRefreshComplete();
		} else if ("200".equals(result.error_code)) {
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
		}
		activity.hideNetworkViews();
	}

}
