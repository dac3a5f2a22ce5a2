/*
 * Pull listener for the question list. A pull from the start reloads page 1 and sets the next page
 * to 2. Any other pull loads activity.page and then advances it.
 */
package com.brivolio.android.quickask.activity.my;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class QuestionRefreshListener implements OnRefreshListener<ListView> {
	final MyQuestionActivity activity;

	QuestionRefreshListener(MyQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
			activity.loadQuestions(1);
			activity.page = 2;
		} else {
			activity.loadQuestions(activity.page);
			// The counter moves on as soon as the request is sent; QuestionListCallback steps it
			// back if that page fails.
			activity.page++;
		}
	}
}
