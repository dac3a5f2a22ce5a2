/*
 * Handles one page of the user's questions for MyQuestionActivity. On code "0" the page's
 * questions are appended to the list and the adapter is notified. Any other code stops the
 * spinner, sets the list to pull-down refresh only so no further pages can be pulled, and shows
 * the no-data string. A failed request restores the content view, rolls the page counter back for
 * pages past 1, and shows a toast.
 */
package com.brivolio.android.quickask.activity.my;

import android.widget.Toast;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.my.Question;
import com.brivolio.android.quickask.bean.my.QuestionList;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

import java.util.ArrayList;

/**
 * Page 1 replaces the list.
 */
class QuestionListCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
	final MyQuestionActivity activity;
	final int page;

	QuestionListCallback(MyQuestionActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException e, String s) {
		activity.showContentView();
		activity.listView.onRefreshComplete();
		if (page > 1) {
			// QuestionRefreshListener advances page right after requesting. A failed page 3
			// request leaves page at 4, and this step sets it back to 3 so the next pull retries
			// page 3.
			activity.page--;
		}
		ToastUtil.show(activity.context, "联网失败,请重试!", Toast.LENGTH_SHORT);
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
		QuestionList list = JsonUtils.fromJson(responseInfo.result, QuestionList.class);
		if (list.error_code.equals("0")) {
			ArrayList<Question> questions = list.result;
			if (page == 1)
				activity.questions.clear();
			activity.questions.addAll(questions);
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.listView.onRefreshComplete();
			activity.listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
			ToastUtil.show(activity.context, activity.getString(R.string.common_tip_no_data), Toast.LENGTH_SHORT);
		}
		activity.hideNetworkViews();
		// The spinner is stopped again after both branches, so it also ends when the reply has
		// code "0".
		activity.listView.onRefreshComplete();
	}
}
