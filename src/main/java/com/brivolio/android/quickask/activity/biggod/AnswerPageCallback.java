/*
 * Receives one page of answers for BgQuestionActivity and writes it into the activity's answers
 * list, adapter and pull-to-refresh list view. The refresh indicator is reset on every outcome.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.widget.Toast;

import com.brivolio.android.quickask.bean.biggod.AnswersList;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

import java.util.ArrayList;

/**
 * Loads one page of answers; page 1 replaces the list and later pages are appended.
 */
class AnswerPageCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
	
	final BgQuestionActivity activity;
	/**
	 * The page number this request asked for; 1 means a fresh load.
	 */
	final int pageIndex;

	AnswerPageCallback(BgQuestionActivity bgQuestionActivity, int index) {
		this.activity = bgQuestionActivity;
		this.pageIndex = index;
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		// When a page-1 request fails, activity.page is left untouched.
		activity.showContentView();
		// The failed page is asked for again on the next pull from the bottom.
		if (pageIndex != 1) {
			activity.page = pageIndex;
		}
		activity.listView.onRefreshComplete();
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
		AnswersList answerList = JsonUtils
				.fromJson(responseInfo.result, AnswersList.class);
		// Error codes: "0" carries data, "200" shows an empty notice and leaves the list as it
		// was, and any other code shows an error notice.
		if (answerList.error_code.equals("0")) {
			ArrayList<AnswersList.Answers> newAdd = answerList.result;
			if (pageIndex == 1) {
				activity.answers.clear();
			}
			activity.answers.addAll(newAdd);
			activity.answersAdapter.notifyDataSetChanged();
			// A short page (under the 20 items asked for) past page 1 changes the list's pull mode
			// and tells the user no more data is left.
			if (newAdd.size() < 20 && pageIndex != 1) {
				// Example: page 3 returning 12 items appends them, switches the list to pull-down
				// only and shows the notice. Page 1 returning 12 items only replaces the list.
				activity.listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
				ToastUtil.show(activity.context, "没有更多数据",
						Toast.LENGTH_SHORT);
			}
		} else if (answerList.error_code.equals("200")) {
			ToastUtil.show(activity.getApplicationContext(), "为空",
					Toast.LENGTH_SHORT);
		} else {
			ToastUtil.show(activity.getApplicationContext(), "异常!",
					Toast.LENGTH_SHORT);
		}
		// Runs on every reply; onRefreshComplete() is called last so the pull indicator is
		// reset after the data changes.
		activity.hideNetworkViews();
		activity.listView.onRefreshComplete();
	}
}
