/*
 * Pull-to-refresh listener for BgQuestionActivity's answer list. It requests pages through
 * loadAnswers and keeps the next page number in the activity's page field.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class QuestionRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> {
	
	final BgQuestionActivity activity;

	QuestionRefreshListener(BgQuestionActivity bgQuestionActivity) {
		this.activity = bgQuestionActivity;
	}

	@Override
	public void onRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// pulled from the top reloads the first page, otherwise the next page is appended
		if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
			activity.loadAnswers(activity.manitoId, "", 1);
			// After page 1 is reloaded, the next pull from the end asks for page 2. For example,
			// pulling up then requests page 2 and leaves page at 3.
			activity.page = 2;
		} else {
			activity.loadAnswers(activity.manitoId, "", activity.page);
			activity.page++;
		}
	}
}
